package k2

import android.os.Looper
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
    private class Dispatcher : b0_2() {
        var shutdowns = 0

        override fun shutdown() {
            shutdowns++
        }
    }

    private class Task(val log: MutableList<String>, val name: String) : x_2<Unit>() {
        override fun run() {
            log += name
        }
    }

    @Test
    fun runsQueuedTasksFirstInFirstOut() {
        val dispatcher = Dispatcher()
        val log = mutableListOf<String>()
        assertFalse(dispatcher.o())
        dispatcher.n(Task(log, "first"))
        dispatcher.n(Task(log, "second"))
        assertTrue(dispatcher.o())
        assertTrue(dispatcher.o())
        assertFalse(dispatcher.o())
        assertEquals(listOf("first", "second"), log)
    }

    @Test
    fun shutsDownOnlyOnceTheCountIsNoLongerPositiveAndFlagged() {
        val dispatcher = Dispatcher()
        dispatcher.c = 2 * 4294967296L
        dispatcher.d = true
        dispatcher.e()
        assertEquals(0, dispatcher.shutdowns)
        dispatcher.e()
        assertEquals(1, dispatcher.shutdowns)
        dispatcher.d = false
        dispatcher.e()
        assertEquals(1, dispatcher.shutdowns)
    }

    @Test
    fun handlerRunsWhatIsPostedOnItsLooper() {
        val looper = Looper.getMainLooper()
        val handler = l2.c.a(looper)
        assertSame(looper, handler.looper)
        var ran = false
        handler.post { ran = true }
        shadowOf(looper).idle()
        assertTrue(ran)
    }
}
