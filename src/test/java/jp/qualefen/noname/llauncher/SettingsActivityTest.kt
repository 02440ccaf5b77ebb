/*
 * Robolectric tests of the settings screen. They check the top-level preferences and their order,
 * the switch writing its key, the sets sub-screen, the set-key and number dialogs storing only on
 * OK, and Up finishing the activity. Each test gets its own activity, because JUnit creates a new
 * instance for every test. The helpers find the current preference fragment in
 * android.R.id.content and its dialog by the tag "dialog", idling the main looper after each
 * click.
 */
package jp.qualefen.noname.llauncher

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun idle() = shadowOf(activity.mainLooper).idle()

    /**
     * Looked up on every call, because after the sub-screen opens this container holds the
     * sub-screen's fragment.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat

    private fun titles(): List<String> = screen().listView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(android.R.id.title).text.toString() }
    }

    private fun click(title: Int) {
        val list = screen().listView
        // Clicks the row whose title matches; if the title is not visible, indexOf gives -1 and
        // there is no row to click.
        list.getChildAt(titles().indexOf(context.getString(title))).performClick()
        idle()
    }

    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("dialog") as PreferenceDialogFragmentCompat

    private fun press(button: Int) {
        (dialog().dialog as AlertDialog).getButton(button).performClick()
        idle()
    }

    private fun openSubScreen() {
        click(R.string.pref_title_sets)
        assertEquals(context.getString(R.string.pref_title_sets), activity.title)
    }

    @Test
    fun showsThePreferencesAndTheSwitchWritesItsKey() {
        assertEquals(listOf(R.string.pref_title_close_after_longpress, R.string.pref_title_number, R.string.pref_title_sets).map { context.getString(it) }, titles())
        val key = context.getString(R.string.pref_key_close_after_longpress)
        // Reading with a default of true shows that false is already stored before the click, not
        // merely absent.
        assertFalse(prefs.getBoolean(key, true))
        click(R.string.pref_title_close_after_longpress)
        assertTrue(prefs.getBoolean(key, false))
    }

    @Test
    fun subScreenOpensWithItsOwnPreferences() {
        openSubScreen()
        assertEquals(context.getString(R.string.pref_key_sets), screen().preferenceScreen.key)
        assertEquals(listOf(context.getString(R.string.pref_title_setlist), context.getString(R.string.pref_title_set_key)), titles())
    }

    @Test
    fun setKeyDialogStoresThePressedKeyOnOk() {
        openSubScreen()
        val key = context.getString(R.string.pref_key_set_key)
        click(R.string.pref_title_set_key)
        val dialog = dialog().dialog!!
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1))
        // HOME, sent after F1, is expected not to replace F1 as the shown label.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME))
        val f1 = KanaInputDialog.KanaKeyConverter.labelOf(KeyEvent.KEYCODE_F1)
        assertEquals(f1, dialog.findViewById<TextView>(R.id.keyLabel).text.toString())
        press(DialogInterface.BUTTON_POSITIVE)
        // OK stores the key code itself, not its label.
        assertEquals(KeyEvent.KEYCODE_F1, prefs.getInt(key, 0))

        click(R.string.pref_title_set_key)
        // Reopening the dialog shows the stored key, so the dialog starts from the saved value.
        assertEquals(f1, dialog().dialog!!.findViewById<TextView>(R.id.keyLabel).text.toString())
        dialog().dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        // A was pressed but the dialog was cancelled, so F1 must stay stored.
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(KeyEvent.KEYCODE_F1, prefs.getInt(key, 0))
    }

    @Test
    fun numberDialogStoresThePickedNumberOnOk() {
        val key = context.getString(R.string.pref_key_number)
        click(R.string.pref_title_number)
        val picker = dialog().dialog!!.findViewById<NumberPicker>(R.id.numberPicker)
        // The picker is expected to span 0 to 20 and to open at 5 when no number is stored.
        assertEquals(listOf(0, 20, 5), listOf(picker.minValue, picker.maxValue, picker.value))
        picker.value = 12
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(12, prefs.getInt(key, 0))

        click(R.string.pref_title_number)
        dialog().dialog!!.findViewById<NumberPicker>(R.id.numberPicker).value = 3
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(12, prefs.getInt(key, 0))
    }

    @Test
    fun upClosesTheActivity() {
        // Clicking android.R.id.home acts as the action bar's Up button.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
