// Stand-in for kotlinx-coroutines' ArrayQueue, which its served jars hold only as Kotlin-internal or not at all:
// a first-in, first-out queue, handing on to java.util.ArrayDeque.
package kotlinx.coroutines.internal

import java.util.ArrayDeque

class ArrayQueue<T : Any> {
    private val elements = ArrayDeque<T>()

    fun addLast(element: T) = elements.addLast(element)

    fun removeFirstOrNull(): T? = elements.pollFirst()
}
