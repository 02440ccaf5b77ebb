/*
 * Robolectric tests of the launcher screen, run against three apps installed before each test.
 * They cover sort order, search filtering, launching, long-press behaviour, pinch text size and
 * set switching. The helpers read rows from whatever adapter the ListView holds at that moment, so
 * they follow the adapter that showSet replaces. Preferences and exclude files are written before
 * start() whenever the activity has to see them in onCreate or onResume.
 */
package jp.qualefen.noname.llauncher

import android.content.ComponentName
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.kana.AppInfo
import app.kana.AppListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.ExcludeStorage

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun installApps() {
        StandInDevice.install("Zeta", "com.example.zeta")
        StandInDevice.install("Alpha", "com.example.alpha")
        StandInDevice.install("さくらメモ", "com.example.memo")
    }

    /**
     * setup() runs create, start and resume, so showSet has already filled the list when this
     * returns.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.list(): ListView = findViewById(R.id.listView)

    /**
     * Reads the adapter's items rather than the child views, so rows that are off screen count as
     * well.
     */
    private fun MainActivity.rows(): List<String> = list().adapter.let { a -> (0 until a.count).map { (a.getItem(it) as AppInfo).name } }

    private fun MainActivity.row(name: String): Int = rows().indexOf(name)

    @Test
    fun listsInstalledAppsSortedByName() {
        // The two Launcher rows are not installed by this test; they are this app's own launcher
        // entries.
        assertEquals(listOf("Alpha", "Launcher", "Launcher settings", "Zeta", "さくらメモ"), start().rows())
    }

    @Test
    fun typingFiltersTheRows() {
        val activity = start()
        activity.mSearchView.setQuery("sak", false)
        // Filtering finishes asynchronously, so the test waits for the row count to drop before
        // asserting.
        StandInDevice.idleUntil { activity.rows().size == 1 }
        assertEquals(listOf("さくらメモ"), activity.rows())
    }

    @Test
    fun tapStartsTheApp() {
        val activity = start()
        shadowOf(activity.list()).performItemClick(activity.row("Zeta"))
        // The component is the package plus packageName.MainActivity, which is how
        // StandInDevice.install registers the app.
        assertEquals(ComponentName("com.example.zeta", "com.example.zeta.MainActivity"), shadowOf(activity).nextStartedActivity.component)
    }

    private fun longPress(activity: MainActivity, name: String) {
        val list = activity.list()
        val position = activity.row(name)
        // Calls the listener directly with the child at the row's index, which holds only while
        // the list is unscrolled and the row is on screen.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(position), position, position.toLong())
    }

    @Test
    fun longPressOpensTheAppDetails() {
        val activity = start()
        activity.mSearchView.setQuery("zeta", false)
        longPress(activity, "Zeta")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.action)
        assertEquals("package:com.example.zeta", intent.dataString)
        // Expects the long press to clear the search text and, with the close setting off, to
        // leave the launcher open.
        assertEquals("", activity.mSearchView.query.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun longPressClosesTheLauncherWhenSetTo() {
        // commit() writes synchronously, so the setting is stored before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.pref_key_close_after_longpress), true).commit()
        val activity = start()
        longPress(activity, "Zeta")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun longPressWithoutAppDetailsShowsNotFound() {
        // checkActivities(true) makes startActivity fail for an intent that no activity resolves,
        // so the app-details intent cannot be started.
        shadowOf(context).checkActivities(true)
        val activity = start()
        longPress(activity, "Zeta")
        assertEquals(context.getString(R.string.label_not_found), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    /**
     * Builds a two-finger gesture centred at x 400: the first finger goes down, the second goes
     * down fromSpan apart, ten moves step the span evenly to toSpan, and then the second finger
     * lifts; for 300 to 450, the span grows by 15 px per step.
     */
    private fun pinch(activity: MainActivity, fromSpan: Float, toSpan: Float) {
        val list = activity.list()
        val time = SystemClock.uptimeMillis()
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun event(action: Int, span: Float) = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, 2, properties,
            arrayOf(MotionEvent.PointerCoords().apply { x = 400f - span / 2; y = 300f }, MotionEvent.PointerCoords().apply { x = 400f + span / 2; y = 300f }),
            0, 0, 1f, 1f, 0, 0, 0, 0)
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 400f - fromSpan / 2, 300f, 0))
        // Pointer index 1 is shifted into the action so the event refers to the second finger.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), fromSpan))
        for (step in 1..10) list.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, fromSpan + (toSpan - fromSpan) * step / 10))
        list.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), toSpan))
        // Runs whatever the gesture posted to the main looper, so the rows rebind with the new
        // size.
        shadowOf(activity.mainLooper).idle()
    }

    /**
     * textSize is in pixels, and dividing by scaledDensity gives sp, so 20 here means 20 sp.
     */
    private fun MainActivity.rowTextSize(): Float =
        list().getChildAt(0).findViewById<TextView>(R.id.AppNameView).textSize / resources.displayMetrics.scaledDensity

    @Test
    fun pinchScalesTheRowsWithin10To60() {
        val activity = start()
        // Rows start at 20 sp.
        assertEquals(20f, activity.rowTextSize(), 0.01f)
        pinch(activity, 300f, 450f)
        // Growing the span by 1.5× from 20 only has to pass 24, which leaves room for rounding at
        // each step and for moves the detector does not report.
        assertTrue(activity.rowTextSize() > 24f)
        pinch(activity, 200f, 800f)
        // A fourfold span would take the size well past 60, so this expects 60 both in the adapter
        // and on screen.
        assertEquals(60, (activity.list().adapter as AppListAdapter).textSize)
        assertEquals(60f, activity.rowTextSize(), 0.01f)
        pinch(activity, 800f, 200f)
        // Two quarterings from 60 would drop the size to 15 and then below 4, so this expects the
        // lower bound of 10.
        pinch(activity, 800f, 200f)
        assertEquals(10f, activity.rowTextSize(), 0.01f)
    }

    @Test
    fun buttonAndSetKeySwitchToTheNextSet() {
        // Taken from getAppList so that the saved entry is equal to the one the launcher compares
        // against.
        val zeta = MainActivity.getAppList(context).first { it.name == "Zeta" }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(context.getString(R.string.pref_key_set_list), "Work|Games")
            .putInt(context.getString(R.string.pref_key_set_key), KeyEvent.KEYCODE_F1).commit()
        // Excludes Zeta only from set 1, "Games".
        ExcludeStorage.saveAppList(context, listOf(zeta), "ntl.exclude.1")
        val activity = start()
        val button = activity.findViewById<Button>(R.id.setButton)
        assertEquals("Work", button.text)
        assertTrue("Zeta" in activity.rows())

        button.performClick()
        assertEquals("Games", button.text)
        assertEquals(listOf("Alpha", "Launcher", "Launcher settings", "さくらメモ"), activity.rows())

        button.performClick()
        assertEquals("Work", button.text)
        assertTrue("Zeta" in activity.rows())

        // Sends both the down and up events of one press; only one switch is expected, from Work
        // to Games.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F1))
        assertEquals("Games", button.text)
        assertFalse("Zeta" in activity.rows())
    }
}
