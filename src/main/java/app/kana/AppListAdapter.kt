/*
 * Shows the installed-app list as rows of icon plus name and narrows it by search text, turning
 * romaji typed by the user into hiragana and katakana so a Latin-letter query can find Japanese
 * app names. The adapter keeps two lists: allApps, fixed at construction, and apps, the rows
 * currently shown. AppListFilter searches allApps in performFiltering, and publishResults then
 * swaps its result into apps and redraws the list. textSize drives both the name's font size and,
 * through the line height, the icon's size.
 */
package app.kana

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import jp.qualefen.noname.llauncher.R
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class AppListAdapter(private val context: Context, apps: ArrayList<AppInfo>) : BaseAdapter(), Filterable {
    /**
     * The rows now shown; it starts as the full list and is replaced on each filter pass.
     */
    private var apps: List<AppInfo> = apps
    /**
     * Every filter pass searches this list rather than apps, so widening the query again brings
     * back rows that an earlier query removed.
     */
    private val allApps : List<AppInfo> = apps
    var textSize: Int = 20
        set(size) {
            // Clamps to 10..60, e.g. 75 becomes 60 and 5 becomes 10.
            val newSize = if (size > 60) 60 else size
            field = if (newSize < 10) 10 else newSize
        }

    override fun getCount(): Int = apps.size
    override fun getItem(position: Int): AppInfo = apps[position]
    /**
     * The id is the position in the current filtered list, so the same app gets a different id
     * once the filter changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getFilter() = AppListFilter()

    /**
     * Caches the row's two views in the row's tag so that a recycled row needs no findViewById.
     */
    private class ViewHolder(val icon: ImageView, val name: TextView)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val ai = getItem(position)

        val itemView: View
        val viewHolder: ViewHolder

        if (convertView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.list_item_main, parent, false)
            val icon = itemView.findViewById<ImageView>(R.id.IconView)
            val name = itemView.findViewById<TextView>(R.id.AppNameView)
            viewHolder = ViewHolder(icon, name)
            itemView.tag = viewHolder
        } else {
            itemView = convertView
            viewHolder = convertView.tag as ViewHolder
        }
        viewHolder.name.text = ai.name
        viewHolder.name.textSize = textSize.toFloat()
        // The icon is a square as tall as one line of the name, so it grows and shrinks with
        // textSize.
        val iconSize = viewHolder.name.lineHeight
        val lp = LinearLayout.LayoutParams(iconSize, iconSize)
        lp.gravity = Gravity.CENTER_VERTICAL
        // Half the text size, taken as pixels; at 20 this gives a 10 px gap before the name.
        lp.rightMargin = textSize / 2
        viewHolder.icon.layoutParams = lp
        // Builds an android.resource URI from the package name and ai.icon, so Glide loads the
        // icon out of that app's own resources.
        Glide.with(context).load(Uri.parse("android.resource://" + ai.packageName + "/" + ai.icon)).into(viewHolder.icon)
        return itemView
    }

    inner class AppListFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults? {
            val results = Filter.FilterResults()
            // A null constraint skips all matching and restores allApps.
            if (constraint != null) {
                val map = RomajiKanaTable.romajiToKana
                val constraintString = constraint.toString()
                var isHiragana = false
                // Any character that is not an ASCII letter or '-' makes the whole query count as
                // already-kana text, which is then used unchanged; "カメラ" or "2" both set
                // isHiragana.
                for (c in constraintString) {
                    if (!(c in 'A'..'Z' || c in 'a'..'z' || c == '-')) {
                        isHiragana = true
                        break
                    }
                }
                val translated = if (isHiragana) constraintString else {
                    val patterns = RomajiKanaTable.consonantPatterns
                    val inputLower = constraintString.lowercase(Locale.US)
                    val inputLength = inputLower.length
                    val sb = StringBuilder()
                    var index = 0
                    while (index < inputLength) {
                        val thisChar = inputLower[index]
                        val nextIndex = index + 1
                        // For the final letter the order is a kana from the map, then a consonant
                        // pattern, then the letter itself.
                        if (nextIndex == inputLength) {
                            // Last letter
                            sb.append(map[thisChar.toString()] ?: patterns[thisChar.toString()] ?: thisChar)
                            break
                        }
                        val nextC = inputLower[nextIndex]

                        // An 'n' before any consonant other than n or y becomes ん and only the 'n'
                        // is consumed, e.g. the 'n' in "kanji" before 'j'.
                        if (thisChar == 'n' && nextC !in "aiueo" && nextC != 'n' && nextC != 'y') {
                            // Syllabic n
                            sb.append("\u3093")
                            index = nextIndex
                        } else if (thisChar in "aiueo" || thisChar == 'n' || thisChar != nextC) {
                            // Single letter or syllable
                            var endPosition = 1
                            // Find the shortest match from map
                            var match: String? = null
                            // Grows the key one letter at a time, so the shortest key found in the
                            // map wins; if "ka" is a key, it is hit when endPosition is 2.
                            while (match == null) {
                                val substringEnd = index + endPosition
                                if (substringEnd > inputLength) {
                                    // No match found
                                    break
                                }
                                val key = inputLower.substring(index, substringEnd)
                                match = map[key]
                                // endPosition is raised once more after a hit, so endPosition - 1
                                // below is the matched key's length and index moves past it.
                                endPosition++
                            }
                            // When no prefix matches, the rest of the input is looked up as a
                            // whole among the consonant patterns or kept as it is, and conversion
                            // stops there.
                            if (match == null) {
                                match =
                                    patterns[inputLower.substring(index)] ?: inputLower.substring(index)
                                sb.append(match)
                                break
                            } else {
                                sb.append(match)
                                index += endPosition - 1
                            }
                        } else {
                            // Doubled consonant
                            sb.append("っ")
                            index = nextIndex
                        }
                    }
                    sb.toString()
                }

                val kata = translated.map {
                    var c = it.code
                    // Shifts hiragana U+3041..U+3093 up by 0x60 into katakana, e.g. あ U+3042
                    // becomes ア U+30A2; all other characters pass through.
                    if (c in 0x3041..0x3093) { // hiragana
                        c += 0x60 // katakana
                    }
                    Character.toChars(c)[0]
                }.joinToString("")

                // Replace the first ウ followed by a voiced sound mark with ヴ
                val index = kata.indexOf("\u30a6\u309b")
                val fixed = if (index != -1) {
                    kata.subSequence(0, index).toString() + "ヴ" + kata.subSequence(index+2, kata.length)
                } else kata

                // What the user typed is matched literally; what was converted from romaji is a
                // regex, since an unfinished consonant becomes a character class.
                val hiraquery = StringBuilder(Pattern.quote(constraintString))
                // translated is added unquoted because text converted from romaji may hold a
                // character class from the consonant patterns.
                if (constraintString != translated && translated != "") {
                    hiraquery.append("|")
                    hiraquery.append(translated)
                }
                if (constraintString != fixed && fixed != "") {
                    hiraquery.append("|")
                    // Kana typed by the user is quoted so its characters match literally;
                    // converted text stays a regex for the same reason as above.
                    hiraquery.append(if (isHiragana) Pattern.quote(fixed) else fixed)
                }

                // Fullwidth form of the query so that it also finds fullwidth entries
                val fw = constraintString.map {
                    val c = it.code
                    // Space maps to the ideographic space U+3000, and every other character moves
                    // up by 0xFEE0, e.g. 'A' 0x41 becomes 'Ａ' 0xFF21.
                    val fw = if (c == 0x20) {
                        0x3000
                    } else {
                        c -0x20 + 0xFF00
                    }
                    fw.toChar()
                }.joinToString("")
                if (constraintString != fw) {
                    hiraquery.append("|")
                    hiraquery.append(Pattern.quote(fw))
                }

                // find() matches the pattern anywhere in the name, and case is ignored for
                // non-ASCII letters as well.
                val re = Pattern.compile(hiraquery.toString(),
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                val newValues = ArrayList<AppInfo>()
                for (ai in allApps) {
                    if (re.matcher(ai.name).find()) newValues.add(ai)
                }

                results.values = newValues
                results.count = newValues.size
            } else {
                results.values = allApps
                results.count = allApps.size
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Replaces the shown rows with the filter's result; the cast relies on
            // performFiltering always storing a List<AppInfo>.
            apps = results.values as List<AppInfo>
            notifyDataSetChanged()
        }
    }
}
