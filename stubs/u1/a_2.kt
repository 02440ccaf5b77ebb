// Stand-in for Kotlin's mapOf(pairs...) under the renamed name the code calls: each pair's first maps to its second.
package u1

object a_2 {
    @JvmStatic
    fun <K, V> T(vararg pairs: t1.a_2<K, V>): Map<K, V> = pairs.associate { it.first to it.second }
}
