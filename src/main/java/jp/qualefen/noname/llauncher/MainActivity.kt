/*
 * Lists the launchable apps, less those excluded for the current set, and narrows the list as the
 * search text changes. onResume reads the chosen set key and calls showSet. showSet reads the set
 * names from preferences, wraps setNo, loads that set's exclude file, and replaces both the
 * adapter and the filter. handleClick advances setNo and calls showSet again; dispatchKeyEvent
 * calls handleClick when the chosen key goes down. The scale detector resizes the adapter's text,
 * and showSet carries that size over to each new adapter.
 */
package jp.qualefen.noname.llauncher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.ScaleGestureDetector
import android.widget.Button
import android.widget.Filter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.preference.PreferenceManager
import app.kana.AppInfo
import app.kana.AppListAdapter
import app.kana.ItemClickListener
import app.kana.MainClickListener
import app.kana.MainItemLongClickListener
import app.kana.MainTouchListener
import storage.ExcludeStorage

/**
 * The launcher: the current app set's apps, searchable by romaji or kana. The Button shows the set's
 * name and moves to the next set, as does the key chosen in the settings.
 */
class MainActivity : AppCompatActivity() {
    lateinit var mSearchView: SearchView
    lateinit var mSGD: ScaleGestureDetector
    private lateinit var mSetButton: Button
    private lateinit var mListView: ListView
    private lateinit var adapter: AppListAdapter
    // One filter a list, so that a later query's rows are never overwritten by an earlier one's
    private lateinit var filter: Filter
    /**
     * Index into the '|'-separated set names and the number in the exclude file's name; it only
     * grows in handleClick, and showSet wraps it back to 0.
     */
    private var setNo = 0
    /**
     * Key code that switches sets; 0, the default when none is stored, turns the key off.
     */
    private var setKey = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mSearchView = findViewById(R.id.searchView)
        mSetButton = findViewById(R.id.setButton)
        mListView = findViewById(R.id.listView)
        // This empty adapter is never attached to the list; showSet, first run from onResume,
        // builds the one that is shown.
        adapter = AppListAdapter(this, ArrayList())
        filter = adapter.filter

        mSetButton.setOnClickListener(MainClickListener(this))
        mListView.onItemClickListener = ItemClickListener(this, ItemClickListener.MAIN)
        mListView.onItemLongClickListener = MainItemLongClickListener(this)
        mListView.setOnTouchListener(MainTouchListener(this))
        mSGD = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // scaleFactor is the span ratio since the last event, so 20 × 1.1 rounds to 22;
                // because each step is rounded, a factor such as 1.02 leaves 20 unchanged.
                adapter.textSize = Math.round(adapter.textSize * detector.scaleFactor)
                // Rows pick up the new size only when they are bound again, which this triggers.
                adapter.notifyDataSetChanged()
                return true
            }
        })
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; the list is already
            // filtered on each change.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                filter.filter(newText)
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a key chosen in the settings takes effect when the user comes
        // back.
        setKey = PreferenceManager.getDefaultSharedPreferences(this).getInt(getString(R.string.pref_key_set_key), 0)
        showSet()
    }

    /** Shows all apps less the current set's excluded ones, and the set's name on the Button. */
    private fun showSet() {
        // An absent or empty list gives the single default name, so index 0 always exists;
        // "Work|Games" gives two sets.
        val saved = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.pref_key_set_list), "") ?: ""
        val setNames = if (saved.isEmpty()) listOf(getString(R.string.default_set_name)) else saved.split("|")
        // Wraps after the last set and also covers a list shortened elsewhere: with 2 names, setNo
        // 2 becomes 0.
        if (setNo >= setNames.size) setNo = 0
        mSetButton.text = setNames[setNo]

        // Set n's excluded apps are kept in the file ntl.exclude.n; with no file, nothing is
        // excluded, and the !in test below relies on AppInfo's equality.
        val exclude = ExcludeStorage.loadAppList(applicationContext, "ntl.exclude.$setNo") ?: listOf()
        val textSize = adapter.textSize
        // A new adapter is built each time instead of changing the old one's data, so the text
        // size is copied across to keep a pinched size after switching sets.
        adapter = AppListAdapter(this, ArrayList(getAppList(this).filter { it !in exclude }))
        adapter.textSize = textSize
        mListView.adapter = adapter
        filter = adapter.filter
        // The new filter starts unfiltered, so a query still in the box has to be applied again.
        if (mSearchView.query.isNotEmpty()) filter.filter(mSearchView.query)
    }

    fun handleClick() {
        // No upper bound is checked here; showSet wraps the value.
        setNo++
        showSet()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both the down and up events of the chosen key are consumed, but only the down event
        // switches, so one press moves exactly one set.
        if (setKey != 0 && event.keyCode == setKey) {
            if (event.action == KeyEvent.ACTION_DOWN) handleClick()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun launchApp(appInfo: AppInfo) {
        startActivity(Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Targets the exact activity that getAppList found; FLAG_ACTIVITY_NEW_TASK starts it
            // as a separate task rather than in the launcher's.
            component = ComponentName(appInfo.packageName, appInfo.className)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    /**
     * JvmStatic lets Java code call getAppList as a static method of MainActivity.
     */
    companion object {
        /** Every launchable activity as AppInfo(label, package, class, icon resource id), sorted by name. */
        @JvmStatic
        fun getAppList(context: Context): ArrayList<AppInfo> {
            val pm = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            // There is one entry per launcher activity, so a package with two launcher activities
            // appears twice; the icon resource id is kept as its decimal string.
            val apps = ArrayList(pm.queryIntentActivities(intent, 0).map {
                AppInfo(it.loadLabel(pm).toString(), it.activityInfo.packageName, it.activityInfo.name, it.iconResource.toString())
            })
            // The order is whatever AppInfo.compareTo defines; the tests expect Alpha and Zeta
            // before さくらメモ.
            apps.sortWith { a, b -> a.compareTo(b) }
            return apps
        }
    }
}
