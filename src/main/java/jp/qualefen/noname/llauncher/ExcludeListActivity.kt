/*
 * Lets the user choose which installed apps are left out of one numbered exclusion set, shown as a
 * list of checkable rows. onCreate reads the set number from the intent, loads that set's stored
 * exclusions and builds mEnabled, one flag per app, in the same order as the adapter's items. The
 * adapter paints each row's checkbox from mEnabled, while taps go to ItemClickListener. onPause
 * writes every app whose flag is false back under the same set's key, so the choices are stored
 * whenever the screen leaves the foreground.
 */
package jp.qualefen.noname.llauncher

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import app.kana.AppInfo
import app.kana.ItemClickListener
import storage.ExcludeStorage

class ExcludeListActivity : AppCompatActivity() {
    /**
     * One flag per app, where true means not excluded; index i matches adapter position i because
     * both come from the same app list.
     */
    lateinit var mEnabled: Array<Boolean>
    /**
     * Selects which stored exclusion list is edited, falling back to 0 when the intent carries no
     * "ExcludeListSetNo" extra.
     */
    var setNo = DEFAULT_SET_NO

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listactivity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setNo = intent.getIntExtra("ExcludeListSetNo", DEFAULT_SET_NO)
        val setName = intent.getStringExtra("ExcludeListSetName")
        if (setName != null) {
            title = getString(R.string.activity_title_excludelist, setName)
        }

        val listView = findViewById<ListView>(R.id.listView)
        // Toggles the tapped app and mirrors the new state on its checkbox
        listView.onItemClickListener = ItemClickListener(this, ItemClickListener.EXCLUDE)


        // The key is built from the set number, so set 2 reads "ntl.exclude.2"; a null result
        // becomes an empty set, leaving every app enabled.
        val exclude = ExcludeStorage.loadAppList(applicationContext, "ntl.exclude.$setNo") ?: setOf()
        val apps = MainActivity.getAppList(applicationContext)

        val size = apps.size
        mEnabled = Array(size) { true }

        for(i in 0 until size){
            // An app stays enabled only when no stored entry equals it under AppInfo's equality.
            mEnabled[i] = exclude.none { apps[i] == it }
        }

        listView.adapter = ExcludeListAdapter(this, apps.toTypedArray())
    }

    override
    fun onPause() {
        val listView = findViewById<ListView>(R.id.listView)
        val adapter = listView.adapter

        val deniedList = ArrayList<AppInfo>()
        for(i in 0 until mEnabled.size){
            // Casting the adapter item is valid because position i holds the same app as
            // mEnabled[i].
            if(!mEnabled[i])deniedList.add(adapter.getItem(i) as AppInfo)
        }
        // Stores only the unchecked apps, under the same key that onCreate read.
        ExcludeStorage.saveAppList(applicationContext, deniedList, "ntl.exclude.$setNo")
        super.onPause()
    }

    override
    fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Closing the screen from the Up arrow still runs onPause, so the choices are saved.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    inner class ExcludeListAdapter(context: Context, objects: Array<AppInfo>) : ArrayAdapter<AppInfo>(context, 0, objects) {
        val inflater: LayoutInflater = LayoutInflater.from(context)

        inner class ViewHolder(
                val icon: ImageView,
                val name: TextView,
                val check: CheckBox
        )

        override
        fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // New rows keep their ViewHolder in the view's tag, so recycled rows skip the
            // findViewById lookups.
            val view = convertView ?: inflater
                    .inflate(R.layout.list_item_exclude, parent, false)
                    .apply {
                        val holder = ViewHolder(
                                findViewById(R.id.IconView),
                                findViewById(R.id.AppNameView),
                                findViewById(R.id.CheckBox)
                        )
                        tag = holder
                    }

            val holder = view.tag as ViewHolder
            val item = getItem(position)

            if (item != null) {
                val name = item.name
                holder.name.text = name
                // Set on every bind, so a recycled row never keeps the previous app's check state.
                holder.check.isChecked = mEnabled[position]
                Glide.with(context)
                        .load(Uri.parse("android.resource://" + item.packageName + "/" + item.icon))
                        .into(holder.icon)
            }
            return view
        }
    }

    companion object {
        const val DEFAULT_SET_NO = 0
    }
}
