/*
 * Robolectric tests of the set list screen, covering adding a set, refusing a duplicate name,
 * deleting a set with the renumbering of its exclude files, and the exclude list screen that a set
 * row opens. Row 0 is the add row, and each set row shows its name in quotes. Dialogs are found by
 * the fragment tag "dialog". The main looper is idled after each click, so fragment transactions
 * and button handlers have run before the next step.
 */
package jp.qualefen.noname.llauncher

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import app.kana.AppInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.ExcludeStorage

@RunWith(RobolectricTestRunner::class)
class SetListActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val add = context.getString(R.string.pref_setlist_add)

    private fun list(activity: AppCompatActivity): ListView = activity.findViewById(R.id.listView)

    /**
     * Reads the visible child TextViews, so it relies on every row fitting on screen.
     */
    private fun rows(activity: AppCompatActivity): List<String> = list(activity).let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun press(activity: AppCompatActivity, button: Int) {
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(button).performClick()
        shadowOf(activity.mainLooper).idle()
    }

    private fun addSet(activity: SetListActivity, name: String) {
        // Row 0 is the add row; clicking it opens the name dialog.
        shadowOf(list(activity)).performItemClick(0)
        shadowOf(activity.mainLooper).idle()
        (activity.supportFragmentManager.findFragmentByTag("dialog") as EditTextDialogFragment).editText.setText(name)
        press(activity, DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun addedSetShowsAndIsKeptWhenTheScreenStartsAgain() {
        val controller = Robolectric.buildActivity(SetListActivity::class.java).setup()
        addSet(controller.get(), "Work")
        // The default set is listed as All apps even though no set list was ever stored.
        assertEquals(listOf(add, "\"All apps\"", "\"Work\""), rows(controller.get()))
        // Destroying the activity and building a new one shows that the set was persisted, not
        // just held in memory.
        controller.pause().stop().destroy()
        assertEquals(listOf(add, "\"All apps\"", "\"Work\""), rows(Robolectric.buildActivity(SetListActivity::class.java).setup().get()))
    }

    @Test
    fun nameThatIsThereIsRefused() {
        val activity = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        // All apps is already the default set's name, so adding it has to be refused.
        addSet(activity, "All apps")
        assertEquals(context.getString(R.string.error_already_exists, "All apps"), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(add, "\"All apps\""), rows(activity))
    }

    @Test
    fun removingASetRenumbersTheLaterExcludeFiles() {
        // Sets A to D sit at indexes 0 to 3, and each index names its exclude file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.pref_key_set_list), "A|B|C|D").commit()
        val apps = (0..3).map { AppInfo("App $it", "com.example.app$it", "com.example.app$it.Main", "0") }
        // C has no exclude file of its own; D's must still move down past the gap.
        for (n in listOf(0, 1, 3)) ExcludeStorage.saveAppList(context, listOf(apps[n]), "ntl.exclude.$n")
        val activity = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        val list = list(activity)
        // A long press on the add row returns false, meaning it is not handled as a set.
        assertFalse("the add row is not a set", list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(0), 0, 0))
        // Row 2 is set B, at index 1, because row 0 is the add row.
        list.onItemLongClickListener.onItemLongClick(list, list.getChildAt(2), 2, 2)
        shadowOf(activity.mainLooper).idle()
        press(activity, DialogInterface.BUTTON_POSITIVE)

        assertEquals(listOf(add, "\"A\"", "\"C\"", "\"D\""), rows(activity))
        // After B is deleted, A's file stays at 0, B's file is gone, C has no file to move, D's
        // file moves from 3 to 2, and nothing is left at 3.
        assertEquals(listOf(apps[0]), ExcludeStorage.loadAppList(context, "ntl.exclude.0"))
        assertNull(ExcludeStorage.loadAppList(context, "ntl.exclude.1"))
        assertEquals(listOf(apps[3]), ExcludeStorage.loadAppList(context, "ntl.exclude.2"))
        assertNull(ExcludeStorage.loadAppList(context, "ntl.exclude.3"))
    }

    @Test
    fun uncheckedAppsAreStoredAndShowUncheckedAgain() {
        StandInDevice.install("Zeta", "com.example.zeta")
        val setList = Robolectric.buildActivity(SetListActivity::class.java).setup().get()
        // Row 1 is the first set, All apps; clicking it starts the exclude list, and the started
        // intent is reused below to open that screen twice.
        shadowOf(list(setList)).performItemClick(1)
        val intent = shadowOf(setList).nextStartedActivity

        val controller = Robolectric.buildActivity(ExcludeListActivity::class.java, intent).setup()
        assertEquals(context.getString(R.string.activity_title_excludelist, "All apps"), controller.get().title)
        // The exclude list is expected to show apps in getAppList order, so this index is Zeta's
        // row there.
        val zeta = MainActivity.getAppList(context).indexOfFirst { it.name == "Zeta" }
        // Clicking unchecks Zeta; the file is read only after the screen has been paused, stopped
        // and destroyed.
        shadowOf(list(controller.get())).performItemClick(zeta)
        controller.pause().stop().destroy()
        assertEquals(listOf("Zeta"), ExcludeStorage.loadAppList(context, "ntl.exclude.0")!!.map { it.name })

        val list = list(Robolectric.buildActivity(ExcludeListActivity::class.java, intent).setup().get())
        val checked = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.CheckBox).isChecked }
        // Every row except Zeta's should be checked; the isEmpty check below keeps an empty list
        // from passing trivially.
        assertEquals(List(list.childCount) { it != zeta }, checked)
        assertFalse(checked.isEmpty())
    }
}
