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
        // numbers stay equal to list index minus one. A set with no file of its own leaves none at
        // its new number.
        val setNo = position - 1
        val context = activity.applicationContext
        File(context.filesDir, "ntl.exclude.${setNo}").delete()
        var n = setNo + 1
        while (n < activity.setNames.size) {
            File(context.filesDir, "ntl.exclude.${n}").renameTo(File(context.filesDir, "ntl.exclude.${n-1}"))
            n++
        }
    }
}
