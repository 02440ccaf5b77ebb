package app.kana;

import java.util.Map;

import t1.a_2;

/**
 * Lookup tables for typing kana with romaji. Both maps are built through u1.a_2.T from a_2 pairs,
 * with the romaji string first and the kana second in each pair.
 */
public final class RomajiKanaTable {
    /**
     * Several spellings can give the same kana: "tu" and "tsu" both give つ, "si" and "shi" both
     * give し, and each x-prefixed small kana has an l-prefixed twin. ん needs "nn" because a single
     * "n" is the start of な through の. A value can be more than one character, for example "kya"
     * gives きゃ and "va" gives う゛ぁ.
     */
    public static final Map<String, String> romajiToKana = u1.a_2.T(
            new a_2<>("a", "あ"), new a_2<>("i", "い"), new a_2<>("u", "う"), new a_2<>("e", "え"), new a_2<>("o", "お"),
            new a_2<>("ka", "か"), new a_2<>("ki", "き"), new a_2<>("ku", "く"), new a_2<>("ke", "け"), new a_2<>("ko", "こ"),
            new a_2<>("sa", "さ"), new a_2<>("si", "し"), new a_2<>("su", "す"), new a_2<>("se", "せ"), new a_2<>("so", "そ"),
            new a_2<>("ta", "た"), new a_2<>("ti", "ち"), new a_2<>("tu", "つ"), new a_2<>("tsu", "つ"), new a_2<>("te", "て"), new a_2<>("to", "と"),
            new a_2<>("na", "な"), new a_2<>("ni", "に"), new a_2<>("nu", "ぬ"), new a_2<>("ne", "ね"), new a_2<>("no", "の"),
            new a_2<>("ha", "は"), new a_2<>("hi", "ひ"), new a_2<>("hu", "ふ"), new a_2<>("he", "へ"), new a_2<>("ho", "ほ"),
            new a_2<>("ma", "ま"), new a_2<>("mi", "み"), new a_2<>("mu", "む"), new a_2<>("me", "め"), new a_2<>("mo", "も"),
            new a_2<>("ya", "や"), new a_2<>("yu", "ゆ"), new a_2<>("yo", "よ"),
            new a_2<>("ra", "ら"), new a_2<>("ri", "り"), new a_2<>("ru", "る"), new a_2<>("re", "れ"), new a_2<>("ro", "ろ"),
            new a_2<>("wa", "わ"), new a_2<>("wi", "うぃ"), new a_2<>("we", "うぇ"), new a_2<>("wo", "を"),
            new a_2<>("nn", "ん"),

            // 濁点付き
            new a_2<>("ga", "が"), new a_2<>("gi", "ぎ"), new a_2<>("gu", "ぐ"), new a_2<>("ge", "げ"), new a_2<>("go", "ご"),
            new a_2<>("za", "ざ"), new a_2<>("zi", "じ"), new a_2<>("zu", "ず"), new a_2<>("ze", "ぜ"), new a_2<>("zo", "ぞ"),
            new a_2<>("da", "だ"), new a_2<>("di", "ぢ"), new a_2<>("du", "づ"), new a_2<>("de", "で"), new a_2<>("do", "ど"),
            new a_2<>("ba", "ば"), new a_2<>("bi", "び"), new a_2<>("bu", "ぶ"), new a_2<>("be", "べ"), new a_2<>("bo", "ぼ"),

            // 半濁点付き
            new a_2<>("pa", "ぱ"), new a_2<>("pi", "ぴ"), new a_2<>("pu", "ぷ"), new a_2<>("pe", "ぺ"), new a_2<>("po", "ぽ"),

            // v 濁点付き
            new a_2<>("va", "う゛ぁ"), new a_2<>("vi", "う゛ぃ"), new a_2<>("vu", "う゛"), new a_2<>("ve", "う゛ぇ"), new a_2<>("vo", "う゛ぉ"),

            // x あ（小文字）系
            new a_2<>("xa", "ぁ"), new a_2<>("xi", "ぃ"), new a_2<>("xu", "ぅ"), new a_2<>("xe", "ぇ"), new a_2<>("xo", "ぉ"),
            new a_2<>("la", "ぁ"), new a_2<>("li", "ぃ"), new a_2<>("lu", "ぅ"), new a_2<>("le", "ぇ"), new a_2<>("lo", "ぉ"),

            // っ・ヶ（小文字）
            new a_2<>("xtu", "っ"), new a_2<>("xke", "ヶ"), new a_2<>("ltu", "っ"), new a_2<>("lke", "ヶ"),

            // x や（小文字）系
            new a_2<>("xya", "ゃ"), new a_2<>("xyu", "ゅ"), new a_2<>("xyo", "ょ"),
            new a_2<>("lya", "ゃ"), new a_2<>("lyu", "ゅ"), new a_2<>("lyo", "ょ"),

            new a_2<>("fa", "ふぁ"), new a_2<>("fi", "ふぃ"), new a_2<>("fu", "ふ"), new a_2<>("fe", "ふぇ"), new a_2<>("fo", "ふぉ"),
            new a_2<>("kya", "きゃ"), new a_2<>("kyu", "きゅ"), new a_2<>("kyo", "きょ"),
            new a_2<>("gya", "ぎゃ"), new a_2<>("gyu", "ぎゅ"), new a_2<>("gyo", "ぎょ"),
            new a_2<>("sya", "しゃ"), new a_2<>("syu", "しゅ"), new a_2<>("syo", "しょ"),
            new a_2<>("sha", "しゃ"), new a_2<>("shi", "し"), new a_2<>("shu", "しゅ"), new a_2<>("she", "しぇ"), new a_2<>("sho", "しょ"),
            new a_2<>("ja", "じゃ"), new a_2<>("ji", "じ"), new a_2<>("ju", "じゅ"), new a_2<>("je", "じぇ"), new a_2<>("jo", "じょ"),
            new a_2<>("cha", "ちゃ"), new a_2<>("chi", "ち"), new a_2<>("chu", "ちゅ"), new a_2<>("che", "ちぇ"), new a_2<>("cho", "ちょ"),
            new a_2<>("tya", "ちゃ"), new a_2<>("tyu", "ちゅ"), new a_2<>("tye", "ちぇ"), new a_2<>("tyo", "ちょ"),
            new a_2<>("tha", "てゃ"), new a_2<>("thi", "てぃ"), new a_2<>("thu", "てゅ"), new a_2<>("the", "てぇ"), new a_2<>("tho", "てょ"),
            new a_2<>("dha", "でゃ"), new a_2<>("dhi", "でぃ"), new a_2<>("dhu", "でゅ"), new a_2<>("dhe", "でぇ"), new a_2<>("dho", "でょ"),
            new a_2<>("dya", "ぢゃ"), new a_2<>("dyi", "ぢぃ"), new a_2<>("dyu", "ぢゅ"), new a_2<>("dye", "ぢぇ"), new a_2<>("dyo", "ぢょ"),
            new a_2<>("nya", "にゃ"), new a_2<>("nyu", "にゅ"), new a_2<>("nyo", "にょ"),
            new a_2<>("hya", "ひゃ"), new a_2<>("hyu", "ひゅ"), new a_2<>("hyo", "ひょ"),
            new a_2<>("pya", "ぴゃ"), new a_2<>("pyu", "ぴゅ"), new a_2<>("pyo", "ぴょ"),
            new a_2<>("bya", "びゃ"), new a_2<>("byu", "びゅ"), new a_2<>("byo", "びょ"),
            new a_2<>("mya", "みゃ"), new a_2<>("myu", "みゅ"), new a_2<>("myo", "みょ"),
            new a_2<>("rya", "りゃ"), new a_2<>("ryu", "りゅ"), new a_2<>("rye", "りぇ"), new a_2<>("ryo", "りょ"),
            new a_2<>("-", "ー")
    );
    /**
     * Maps an unfinished romaji prefix to a regex character class of the kana it can still become.
     * For example "k" allows か through こ, and "ky" allows き followed by ゃ, ゅ or ょ. Most single
     * consonants also allow っ, since a doubled letter such as "kk" can stand for the small tsu.
     * The entries for m, y, w and n leave っ out, and n allows ん instead. Two-letter keys such as
     * "ts", "sh" and "xt" narrow the class further, so they must stay in step with the
     * three-letter keys in romajiToKana.
     */
    public static final Map<String, String> consonantPatterns = u1.a_2.T(
            new a_2<>("k", "[かきくけこっ]"),
            new a_2<>("s", "[さしすせそっ]"),
            new a_2<>("t", "[たちつてとっ]"),
            new a_2<>("ts", "つ"),
            new a_2<>("n", "[なにぬねのん]"),
            new a_2<>("h", "[はひふへほっ]"),
            new a_2<>("m", "[まみむめも]"),
            new a_2<>("y", "[やゆよ]"),
            new a_2<>("r", "[らりるれろっ]"),
            new a_2<>("w", "[わうを]"),
            new a_2<>("g", "[がぎぐげごっ]"),
            new a_2<>("z", "[ざじずぜぞっ]"),
            new a_2<>("d", "[だぢづでどっ]"),
            new a_2<>("b", "[ばびぶべぼっ]"),
            new a_2<>("p", "[ぱぴぷぺぽっ]"),
            new a_2<>("v", "う゛"),
            new a_2<>("c", "ち"),
            new a_2<>("x", "[ぁぃぅぇぉゃゅょっヶ]"),
            new a_2<>("xt", "っ"),
            new a_2<>("xk", "ヶ"),
            new a_2<>("l", "[ぁぃぅぇぉゃゅょっヶ]"),
            new a_2<>("lt", "っ"),
            new a_2<>("lk", "ヶ"),
            new a_2<>("xy", "[ゃゅょ]"),
            new a_2<>("ly", "[ゃゅょ]"),
            new a_2<>("f", "ふ"),
            new a_2<>("ky", "き[ゃゅょ]"),
            new a_2<>("gy", "ぎ[ゃゅょ]"),
            new a_2<>("sy", "し[ゃゅょ]"),
            new a_2<>("sh", "し"),
            new a_2<>("j", "じ"),
            new a_2<>("ch", "ち"),
            new a_2<>("ty", "ち[ゃゅぇょ]"),
            new a_2<>("th", "て[ゃぃゅぇょ]"),
            new a_2<>("dh", "で[ゃぃゅぇょ]"),
            new a_2<>("dy", "ぢ[ゃぃゅぇょ]"),
            new a_2<>("ny", "に[ゃゅょ]"),
            new a_2<>("hy", "ひ[ゃゅょ]"),
            new a_2<>("py", "ぴ[ゃゅょ]"),
            new a_2<>("by", "び[ゃゅょ]"),
            new a_2<>("my", "み[ゃゅょ]"),
            new a_2<>("ry", "り[ゃゅぇょ]")
    );
}
