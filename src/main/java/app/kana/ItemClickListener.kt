/*
 * Handles row taps for three list screens, picking the behaviour from the mode given at
 * construction. In EXCLUDE mode a tap flips the row's checkbox and records the new state in the
 * activity's mEnabled at the same position. In MAIN mode it asks MainActivity to launch the tapped
 * app. Any other mode treats row 0 as the "add set" entry, opening a single-line text dialog wired
 * to SetAddCallback, while other rows open ExcludeListActivity for that set. The activity passed
 * in must be of the type that the mode casts it to.
 */
package app.kana

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import jp.qualefen.noname.llauncher.EditTextDialogFragment
import jp.qualefen.noname.llauncher.ExcludeListActivity
import jp.qualefen.noname.llauncher.MainActivity
import jp.qualefen.noname.llauncher.R
import jp.qualefen.noname.llauncher.SetAddCallback
import jp.qualefen.noname.llauncher.SetListActivity

class ItemClickListener(private val activity: AppCompatActivity, private val mode: Int): AdapterView.OnItemClickListener {
    companion object {
        const val EXCLUDE = 0
        const val MAIN = 1
        const val SETLIST = 2
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (mode) {
            EXCLUDE -> {
                val ea = activity as ExcludeListActivity
                val cb = view.findViewById<CheckBox>(R.id.CheckBox)
                cb.isChecked = !cb.isChecked
                ea.mEnabled[position] = cb.isChecked
            }
            MAIN -> {
                val ma = activity as MainActivity
                ma.launchApp(parent.adapter.getItem(position) as AppInfo)
            }
            else -> {
                val sa = activity as SetListActivity
                if (position == 0) {
                    val df = EditTextDialogFragment()
                    df.arguments = Bundle().apply {
                        putInt("message", R.string.pref_setlist_add)
                    }
                    df.listener = SetAddCallback(sa, sa.findViewById<ListView>(R.id.listView))
                    df.singleLine = true
                    df.show(sa.supportFragmentManager, "dialog")
                } else {
                    val intent = Intent(sa, ExcludeListActivity::class.java).apply {
                        // Row 0 is the add entry, so the set number is the row minus one, the same
                        // numbering RemoveSetCallback uses for the ntl.exclude.N files.
                        putExtra("ExcludeListSetNo", position - 1)
                        // setNames still holds the add label at index 0, so it is indexed with the
                        // row position itself.
                        putExtra("ExcludeListSetName", sa.setNames[position])
                    }
                    sa.startActivity(intent)
                }
            }
        }
    }
}
