/*
 * Takes the name entered in the add-set dialog, refuses it with a toast if it is already present
 * or contains "|", and otherwise appends it to the activity's list and redraws the list.
 */
package jp.qualefen.noname.llauncher

import android.widget.ListView
import android.widget.Toast

class SetAddCallback(private val activity: SetListActivity, private val listView: ListView): EditTextDialogFragment.EditTextListener {

    override fun onCancel() {}

    override fun onConfirm(text: String) {
        // setNames also holds the add-entry label at index 0, so entering that label is refused as
        // well.
        if (activity.setNames.contains(text)) {
            Toast.makeText(activity, activity.getString(R.string.error_already_exists, text), Toast.LENGTH_SHORT).show()
        } else if (text.contains("|")) {
            // "|" separates the saved names, so such a name would split into two sets.
            Toast.makeText(activity, activity.getString(R.string.error_separator_in_name), Toast.LENGTH_SHORT).show()
        } else {
            // Appended at the end, so it gets the next set number; SetListActivity saves it in
            // onPause.
            activity.setNames.add(text)
            (listView.adapter as SetListActivity.SetListAdapter).notifyDataSetChanged()
        }
    }
}
