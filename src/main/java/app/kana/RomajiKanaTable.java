/*
 * Holds two constant maps and no logic; both are built once during static initialisation and are
 * shared by every caller. romajiToKana gives the kana spelling for each complete romaji syllable.
 * consonantPatterns gives, for each consonant prefix that can start such a syllable, a string
 * written in regular-expression form, mostly a bracketed character class such as [かきくけこっ], that
 * lists the kana that prefix can begin.
 */
package app.kana;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Lookup tables for typing kana with romaji. Both maps are built through mapOf from Pairs,
 * with the romaji string first and the kana second in each pair.
 */
public final class RomajiKanaTable {
    /**
     * Several keys share one value: "tu" and "tsu" both give つ, "si" and "shi" both give し, and
     * each "x" small-kana key has an "l" twin, so "xa" and "la" both give ぁ. A value can hold more
     * than one kana, for example "kya" gives きゃ and "wi" gives うぃ, so a single lookup can add two
     * characters. ん needs "nn" because "n" alone has no entry, and only lowercase keys are
     * present. Kotlin's mapOf keeps iteration in pair order, and if a duplicate key were added,
     * the later pair's value would win.
     */
    public static final Map<String, String> romajiToKana = MapsKt.mapOf(
            new Pair<>("a", "あ"), new Pair<>("i", "い"), new Pair<>("u", "う"), new Pair<>("e", "え"), new Pair<>("o", "お"),
            new Pair<>("ka", "か"), new Pair<>("ki", "き"), new Pair<>("ku", "く"), new Pair<>("ke", "け"), new Pair<>("ko", "こ"),
            new Pair<>("sa", "さ"), new Pair<>("si", "し"), new Pair<>("su", "す"), new Pair<>("se", "せ"), new Pair<>("so", "そ"),
            new Pair<>("ta", "た"), new Pair<>("ti", "ち"), new Pair<>("tu", "つ"), new Pair<>("tsu", "つ"), new Pair<>("te", "て"), new Pair<>("to", "と"),
            new Pair<>("na", "な"), new Pair<>("ni", "に"), new Pair<>("nu", "ぬ"), new Pair<>("ne", "ね"), new Pair<>("no", "の"),
            new Pair<>("ha", "は"), new Pair<>("hi", "ひ"), new Pair<>("hu", "ふ"), new Pair<>("he", "へ"), new Pair<>("ho", "ほ"),
            new Pair<>("ma", "ま"), new Pair<>("mi", "み"), new Pair<>("mu", "む"), new Pair<>("me", "め"), new Pair<>("mo", "も"),
            new Pair<>("ya", "や"), new Pair<>("yu", "ゆ"), new Pair<>("yo", "よ"),
            new Pair<>("ra", "ら"), new Pair<>("ri", "り"), new Pair<>("ru", "る"), new Pair<>("re", "れ"), new Pair<>("ro", "ろ"),
            new Pair<>("wa", "わ"), new Pair<>("wi", "うぃ"), new Pair<>("we", "うぇ"), new Pair<>("wo", "を"),
            new Pair<>("nn", "ん"),

            // 濁点付き
            new Pair<>("ga", "が"), new Pair<>("gi", "ぎ"), new Pair<>("gu", "ぐ"), new Pair<>("ge", "げ"), new Pair<>("go", "ご"),
            new Pair<>("za", "ざ"), new Pair<>("zi", "じ"), new Pair<>("zu", "ず"), new Pair<>("ze", "ぜ"), new Pair<>("zo", "ぞ"),
            new Pair<>("da", "だ"), new Pair<>("di", "ぢ"), new Pair<>("du", "づ"), new Pair<>("de", "で"), new Pair<>("do", "ど"),
            new Pair<>("ba", "ば"), new Pair<>("bi", "び"), new Pair<>("bu", "ぶ"), new Pair<>("be", "べ"), new Pair<>("bo", "ぼ"),

            // 半濁点付き
            new Pair<>("pa", "ぱ"), new Pair<>("pi", "ぴ"), new Pair<>("pu", "ぷ"), new Pair<>("pe", "ぺ"), new Pair<>("po", "ぽ"),

            // v 濁点付き
            new Pair<>("va", "う゛ぁ"), new Pair<>("vi", "う゛ぃ"), new Pair<>("vu", "う゛"), new Pair<>("ve", "う゛ぇ"), new Pair<>("vo", "う゛ぉ"),

            // x あ（小文字）系
            new Pair<>("xa", "ぁ"), new Pair<>("xi", "ぃ"), new Pair<>("xu", "ぅ"), new Pair<>("xe", "ぇ"), new Pair<>("xo", "ぉ"),
            new Pair<>("la", "ぁ"), new Pair<>("li", "ぃ"), new Pair<>("lu", "ぅ"), new Pair<>("le", "ぇ"), new Pair<>("lo", "ぉ"),

            // っ・ヶ（小文字）
            new Pair<>("xtu", "っ"), new Pair<>("xke", "ヶ"), new Pair<>("ltu", "っ"), new Pair<>("lke", "ヶ"),

            // x や（小文字）系
            new Pair<>("xya", "ゃ"), new Pair<>("xyu", "ゅ"), new Pair<>("xyo", "ょ"),
            new Pair<>("lya", "ゃ"), new Pair<>("lyu", "ゅ"), new Pair<>("lyo", "ょ"),

            new Pair<>("fa", "ふぁ"), new Pair<>("fi", "ふぃ"), new Pair<>("fu", "ふ"), new Pair<>("fe", "ふぇ"), new Pair<>("fo", "ふぉ"),
            new Pair<>("kya", "きゃ"), new Pair<>("kyu", "きゅ"), new Pair<>("kyo", "きょ"),
            new Pair<>("gya", "ぎゃ"), new Pair<>("gyu", "ぎゅ"), new Pair<>("gyo", "ぎょ"),
            new Pair<>("sya", "しゃ"), new Pair<>("syu", "しゅ"), new Pair<>("syo", "しょ"),
            new Pair<>("sha", "しゃ"), new Pair<>("shi", "し"), new Pair<>("shu", "しゅ"), new Pair<>("she", "しぇ"), new Pair<>("sho", "しょ"),
            new Pair<>("ja", "じゃ"), new Pair<>("ji", "じ"), new Pair<>("ju", "じゅ"), new Pair<>("je", "じぇ"), new Pair<>("jo", "じょ"),
            new Pair<>("cha", "ちゃ"), new Pair<>("chi", "ち"), new Pair<>("chu", "ちゅ"), new Pair<>("che", "ちぇ"), new Pair<>("cho", "ちょ"),
            new Pair<>("tya", "ちゃ"), new Pair<>("tyu", "ちゅ"), new Pair<>("tye", "ちぇ"), new Pair<>("tyo", "ちょ"),
            new Pair<>("tha", "てゃ"), new Pair<>("thi", "てぃ"), new Pair<>("thu", "てゅ"), new Pair<>("the", "てぇ"), new Pair<>("tho", "てょ"),
            new Pair<>("dha", "でゃ"), new Pair<>("dhi", "でぃ"), new Pair<>("dhu", "でゅ"), new Pair<>("dhe", "でぇ"), new Pair<>("dho", "でょ"),
            new Pair<>("dya", "ぢゃ"), new Pair<>("dyi", "ぢぃ"), new Pair<>("dyu", "ぢゅ"), new Pair<>("dye", "ぢぇ"), new Pair<>("dyo", "ぢょ"),
            new Pair<>("nya", "にゃ"), new Pair<>("nyu", "にゅ"), new Pair<>("nyo", "にょ"),
            new Pair<>("hya", "ひゃ"), new Pair<>("hyu", "ひゅ"), new Pair<>("hyo", "ひょ"),
            new Pair<>("pya", "ぴゃ"), new Pair<>("pyu", "ぴゅ"), new Pair<>("pyo", "ぴょ"),
            new Pair<>("bya", "びゃ"), new Pair<>("byu", "びゅ"), new Pair<>("byo", "びょ"),
            new Pair<>("mya", "みゃ"), new Pair<>("myu", "みゅ"), new Pair<>("myo", "みょ"),
            new Pair<>("rya", "りゃ"), new Pair<>("ryu", "りゅ"), new Pair<>("rye", "りぇ"), new Pair<>("ryo", "りょ"),
            new Pair<>("-", "ー")
    );
    /**
     * Each key is the part of a romajiToKana key that comes before its final vowel. Worked
     * example: "ky" gives き[ゃゅょ], which matches きゃ, きゅ and きょ, the values of kya, kyu and kyo;
     * "ty" also lists ぇ because "tye" gives ちぇ. Prefixes that lead to a single kana, such as "ts",
     * "xt", "sh", "j", "c" and "f", hold that kana alone with no brackets. っ is in the class for
     * k, s, t, h, r, g, z, d, b and p but not for n, m, y or w, while "n" includes ん and "w"
     * includes う for うぃ and うぇ.
     */
    public static final Map<String, String> consonantPatterns = MapsKt.mapOf(
            new Pair<>("k", "[かきくけこっ]"),
            new Pair<>("s", "[さしすせそっ]"),
            new Pair<>("t", "[たちつてとっ]"),
            new Pair<>("ts", "つ"),
            new Pair<>("n", "[なにぬねのん]"),
            new Pair<>("h", "[はひふへほっ]"),
            new Pair<>("m", "[まみむめも]"),
            new Pair<>("y", "[やゆよ]"),
            new Pair<>("r", "[らりるれろっ]"),
            new Pair<>("w", "[わうを]"),
            new Pair<>("g", "[がぎぐげごっ]"),
            new Pair<>("z", "[ざじずぜぞっ]"),
            new Pair<>("d", "[だぢづでどっ]"),
            new Pair<>("b", "[ばびぶべぼっ]"),
            new Pair<>("p", "[ぱぴぷぺぽっ]"),
            new Pair<>("v", "う゛"),
            new Pair<>("c", "ち"),
            new Pair<>("x", "[ぁぃぅぇぉゃゅょっヶ]"),
            new Pair<>("xt", "っ"),
            new Pair<>("xk", "ヶ"),
            new Pair<>("l", "[ぁぃぅぇぉゃゅょっヶ]"),
            new Pair<>("lt", "っ"),
            new Pair<>("lk", "ヶ"),
            new Pair<>("xy", "[ゃゅょ]"),
            new Pair<>("ly", "[ゃゅょ]"),
            new Pair<>("f", "ふ"),
            new Pair<>("ky", "き[ゃゅょ]"),
            new Pair<>("gy", "ぎ[ゃゅょ]"),
            new Pair<>("sy", "し[ゃゅょ]"),
            new Pair<>("sh", "し"),
            new Pair<>("j", "じ"),
            new Pair<>("ch", "ち"),
            new Pair<>("ty", "ち[ゃゅぇょ]"),
            new Pair<>("th", "て[ゃぃゅぇょ]"),
            new Pair<>("dh", "で[ゃぃゅぇょ]"),
            new Pair<>("dy", "ぢ[ゃぃゅぇょ]"),
            new Pair<>("ny", "に[ゃゅょ]"),
            new Pair<>("hy", "ひ[ゃゅょ]"),
            new Pair<>("py", "ぴ[ゃゅょ]"),
            new Pair<>("by", "び[ゃゅょ]"),
            new Pair<>("my", "み[ゃゅょ]"),
            new Pair<>("ry", "り[ゃゅぇょ]")
    );
}
