package kotlinx.coroutines

import kotlinx.coroutines.internal.ArrayQueue

public abstract class EventLoop : CoroutineDispatcher() {
    @JvmField
    var useCount = 0L
    @JvmField
    var shared = false
    @JvmField
    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    public fun dispatchUnconfined(task: DispatchedTask<*>) {
        // The queue is created on the first unconfined dispatch. processUnconfinedEvent runs tasks
        // first in, first out.
        unconfinedQueue = (unconfinedQueue ?: ArrayQueue()).apply { addLast(task) }
    }

    /**
     * Runs and removes one queued task; false when the queue is missing or empty.
     */
    public fun processUnconfinedEvent(): Boolean { return (unconfinedQueue?.removeFirstOrNull() ?: return false).apply { run() ; } != null }

    public open fun shutdown() {}

    /**
     * useCount is lowered by 2^32 per call; shutdown runs only once useCount is no longer positive
     * and shared is set.
     */
    public fun decrementUseCount() {
        useCount -= 4294967296L
        // For example, a count of exactly 2^32 drops to 0 and may shut down. A count of 2^32 + 1
        // drops to 1 and returns here.
        if (useCount > 0) return
        if (shared) shutdown()
    }
}
