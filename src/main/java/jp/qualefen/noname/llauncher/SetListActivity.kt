/*
 * Lists the named exclude sets. onCreate reads the names from one "|"-joined preference string,
 * adds the default name when none are saved, and puts the "add" label in front as row 0. Taps and
 * long presses go to ItemClickListener and SetListLongClickListener, and the dialog callbacks edit
 * setNames directly and then notify the adapter. onPause writes every entry except row 0 back to
 * the same preference.
 */
package jp.qualefen.noname.llauncher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.kana.ItemClickListener
import app.kana.SetListLongClickListener

class SetListActivity : AppCompatActivity() {

    /**
     * Shared with the listeners and callbacks, which change it in place; after onCreate, index 0
     * holds the add label and the set names follow.
     */
    @JvmField
    val setNames = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listactivity)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_title_setlist)

        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val nameList = prefs.getString(getString(R.string.pref_key_set_list), "") ?: ""
        // Names are saved as one "|"-joined string, so SetAddCallback refuses a name containing "|";
        // an empty pref adds nothing.
        if (nameList.isNotEmpty()) setNames.addAll(nameList.split("|"))
        // With nothing saved, one set with the default name is shown, so the list never starts
        // without a set.
        if (setNames.isEmpty()) setNames.add(getString(R.string.default_set_name))
        setNames.add(0, getString(R.string.pref_setlist_add))

        val listView = findViewById<ListView>(R.id.listView)
        listView.adapter = SetListAdapter(this, setNames)
        listView.onItemClickListener = ItemClickListener(this, ItemClickListener.SETLIST)
        listView.onItemLongClickListener = SetListLongClickListener(this, listView)
    }

    override fun onPause() {
        // drop(1) leaves out the add label, e.g. ["add", "A", "B"] is saved as "A|B".
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString(getString(R.string.pref_key_set_list), setNames.drop(1).joinToString("|")).apply()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class SetListAdapter(context: Context, objects: ArrayList<String>): ArrayAdapter<String>(context, 0, objects) {
        private val inflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null)
            }

            val item = getItem(position)
            val view = (convertView as TextView).apply {
                // Row 0 is shown as it is and set names are shown in quotes, e.g. Work appears as
                // "Work".
                text = if (position == 0) item else "\"${item}\""
            }

            return view
        }
    }
}
