/*
 * Opens the system app-details screen for a long-pressed app. It clears the search box first, and
 * if no activity can handle the intent it shows a toast and stays open. Otherwise it finishes the
 * launcher when the close-after-long-press preference, defaulting to a resource value, is on.
 * Returning true consumes the press, so no click follows.
 */
package app.kana

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.preference.PreferenceManager
import jp.qualefen.noname.llauncher.MainActivity
import jp.qualefen.noname.llauncher.R

class MainItemLongClickListener(private val activity: MainActivity) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
        val appInfo = parent.adapter.getItem(position) as AppInfo
        try {
            val intent = Intent()
            // 端末の「設定」の「アプリの情報」を開く
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", appInfo.packageName, null)
            // The query is cleared before startActivity, so it stays cleared even when the launch
            // fails.
            activity.mSearchView.setQuery("", false)
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val toast = Toast.makeText(activity, R.string.label_not_found, Toast.LENGTH_SHORT)
            toast.show()
            return true
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
        // Reached only after startActivity succeeded.
        if (prefs.getBoolean(activity.getString(R.string.pref_key_close_after_longpress), activity.resources.getBoolean(R.bool.pref_default_close_after_longpress))) activity.finish()
        return true
    }
}
