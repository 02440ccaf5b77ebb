package jp.qualefen.noname.llauncher

import android.widget.ListView
import java.io.File

/**
 * position is the list row, so the set number is position - 1 because of the add row at 0.
 */
class RemoveSetCallback(private val activity: SetListActivity, private val position: Int, private val listView: ListView): ConfirmDialogFragment.ConfirmListener {

    override fun onCancel() {}

    override fun onConfirm() {
        activity.setNames.removeAt(position)
        (listView.adapter as SetListActivity.SetListAdapter).notifyDataSetChanged()

        // Deletes this set's exclude file, then renames every later file down by one so file
        // numbers stay equal to list index minus one. The shift stops at the first missing number.
        val setNo = position - 1
        val context = activity.applicationContext
        File(context.filesDir, "ntl.exclude.${setNo}").delete()
        var n = setNo + 1
        while (File(context.filesDir, "ntl.exclude.${n}").exists()) {
            File(context.filesDir, "ntl.exclude.${n}").renameTo(File(context.filesDir, "ntl.exclude.${n-1}"))
            n++
        }
    }
}
