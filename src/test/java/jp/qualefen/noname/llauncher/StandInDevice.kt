/*
 * Puts apps where the launcher's package query finds them and waits for asynchronous work under
 * Robolectric. install has to run before an activity starts, because the launcher builds its list
 * in onResume. idleUntil is for results that arrive on other threads, such as filter passes and
 * icon loads.
 */
package jp.qualefen.noname.llauncher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in device under Robolectric: apps with a launcher entry, added to the shadow PackageManager. */
object StandInDevice {
    fun install(label: String, packageName: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val app = ApplicationInfo().apply {
            this.packageName = packageName
            // The default system icon gives every app an icon resource that can be loaded.
            icon = android.R.drawable.sym_def_app_icon
        }
        pm.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = app
        })
        // Matched to the same MAIN and LAUNCHER intent that getAppList queries; the label becomes
        // the row name, and the activity is named packageName.MainActivity.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.MainActivity"
                applicationInfo = app
            }
        })
    }

    /** Runs the main looper until condition holds; filters and Glide work on their own threads. */
    fun idleUntil(condition: () -> Boolean) {
        // Gives up after 5 s without failing, so a condition that never holds shows up in the
        // test's next assertion.
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > deadline) return
            // The sleep lets other threads make progress between idles.
            Thread.sleep(10)
        }
    }
}
