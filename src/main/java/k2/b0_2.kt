package k2

import kotlinx.coroutines.internal.ArrayQueue

public abstract class b0_2 : m_2() {
    @JvmField
    var c = 0L
    @JvmField
    var d = false
    @JvmField
    var e: ArrayQueue<x_2<*>>? = null

    public fun n(task: x_2<*>) {
        e = (e ?: ArrayQueue()).apply { addLast(task) }
    }

    /**
     * Runs and removes one queued task; false when the queue is missing or empty.
     */
    public fun o(): Boolean { return (e?.removeFirstOrNull() ?: return false).apply { run() ; } != null }

    public open fun shutdown() {}

    /**
     * c is lowered by 2^32 per call; shutdown runs only once c is no longer positive and d is set.
     */
    public fun e() {
        c -= 4294967296L
        if (c > 0) return
        if (d) shutdown()
    }
}
