/*
 * Checks that the adapter's filter matches app names from romaji, kana and fullwidth queries, over
 * one adapter built from ten fixed names. search starts a filter pass and idles the main looper
 * until the completion callback fires. Only then does it read the adapter's rows, because Filter
 * works on a background thread and publishes its results through the main looper.
 */
package app.kana

import jp.qualefen.noname.llauncher.StandInDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppListFilterTest {
    private val names = listOf("あさひ", "かっぱ", "ほんだ", "こんにちは", "さくら", "サクラ", "チャット", "ヴィオラ", "ＡＢＣ", "a[b]c")
    private val adapter = AppListAdapter(RuntimeEnvironment.getApplication(), ArrayList(names.map { AppInfo(it, "p.$it", "p.$it.Main", "0") }))

    private fun search(query: String): List<String> {
        var done = false
        adapter.filter.filter(query) { done = true }
        StandInDevice.idleUntil { done }
        return (0 until adapter.count).map { adapter.getItem(it).name }
    }

    @Test
    fun romajiAndKanaQueriesFindTheirNames() {
        assertEquals("vowel and syllables", listOf("あさひ"), search("asahi"))
        assertEquals("doubled consonant", listOf("かっぱ"), search("kappa"))
        assertEquals("syllabic n", listOf("ほんだ"), search("honda"))
        assertEquals("nn", listOf("こんにちは"), search("konnnichiha"))
        // "sak" ends in the middle of a syllable yet still matches さく, and the hiragana and
        // katakana spellings both match.
        assertEquals("unfinished consonant, katakana names", listOf("さくら", "サクラ"), search("sak"))
        assertEquals("katakana name", listOf("チャット"), search("chatto"))
        assertEquals("ヴ", listOf("ヴィオラ"), search("vio"))
        assertEquals("fullwidth name", listOf("ＡＢＣ"), search("abc"))
        assertEquals("typed kana", listOf("さくら", "サクラ"), search("さく"))
        // "[" has to be matched as a literal character, not read as the start of a regex class.
        assertEquals("regex characters", listOf("a[b]c"), search("a[b"))
    }
}
