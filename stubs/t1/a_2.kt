// Stand-in for Kotlin's Pair under the renamed name the code calls.
package t1

class a_2<out A, out B>(val first: A, val second: B)
