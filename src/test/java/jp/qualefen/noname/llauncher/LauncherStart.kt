package jp.qualefen.noname.llauncher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.ListView
import app.kana.AppInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the launcher on the stand-in device: prints the rows of the main screen and writes a
 * screenshot to target/main-screen.png. Run with `mvn -q test -Dtest=LauncherStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class LauncherStart {
    @Test
    fun start() {
        StandInDevice.install("さくらメモ", "com.example.memo")
        StandInDevice.install("Calculator", "com.example.calculator")
        StandInDevice.install("カメラ", "com.example.camera")
        StandInDevice.install("Browser", "com.example.browser")
        // setup() runs through onResume, which is where showSet fills the list.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        // The rows include the launcher's own entries as well as the four installed apps.
        for (i in 0 until list.adapter.count) println("row $i: " + (list.adapter.getItem(i) as AppInfo).name)

        val root = activity.window.decorView
        // Glide loads the icons on its own threads
        StandInDevice.idleUntil { (0 until list.childCount).all { list.getChildAt(it).findViewById<ImageView>(R.id.IconView).drawable != null } }
        // The NATIVE graphics mode and the size qualifiers give the decor view a real size. A
        // width or height of 0 would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }
}
