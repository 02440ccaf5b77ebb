/*
 * Tests EventLoop's unconfined queue and use count, and the Handler that asHandler returns for a
 * Looper. Dispatcher counts its shutdown calls, and Task appends its name to a shared log, so both
 * the order and the number of runs can be checked.
 */
package kotlinx.coroutines

import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcherKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {
    private class Dispatcher : EventLoop() {
        var shutdowns = 0

        override fun shutdown() {
            shutdowns++
        }
    }

    private class Task(val log: MutableList<String>, val name: String) : DispatchedTask<Unit>() {
        override fun run() {
            log += name
        }
    }

    @Test
    fun runsQueuedTasksFirstInFirstOut() {
        val dispatcher = Dispatcher()
        val log = mutableListOf<String>()
        // A queue that was never created gives false.
        assertFalse(dispatcher.processUnconfinedEvent())
        dispatcher.dispatchUnconfined(Task(log, "first"))
        dispatcher.dispatchUnconfined(Task(log, "second"))
        assertTrue(dispatcher.processUnconfinedEvent())
        assertTrue(dispatcher.processUnconfinedEvent())
        assertFalse(dispatcher.processUnconfinedEvent())
        assertEquals(listOf("first", "second"), log)
    }

    @Test
    fun shutsDownOnlyOnceTheCountIsNoLongerPositiveAndFlagged() {
        val dispatcher = Dispatcher()
        // Two uses, at one 4294967296 step each: the first call leaves one use and does not shut
        // down, and the second reaches 0.
        dispatcher.useCount = 2 * 4294967296L
        dispatcher.shared = true
        dispatcher.decrementUseCount()
        assertEquals(0, dispatcher.shutdowns)
        dispatcher.decrementUseCount()
        assertEquals(1, dispatcher.shutdowns)
        dispatcher.shared = false
        // The count now goes negative, but shared is off, so there is no second shutdown.
        dispatcher.decrementUseCount()
        assertEquals(1, dispatcher.shutdowns)
    }

    @Test
    fun handlerRunsWhatIsPostedOnItsLooper() {
        val looper = Looper.getMainLooper()
        val handler = HandlerDispatcherKt.asHandler(looper)
        assertSame(looper, handler.looper)
        var ran = false
        handler.post { ran = true }
        // The posted block runs only when the looper is idled.
        shadowOf(looper).idle()
        assertTrue(ran)
    }
}
