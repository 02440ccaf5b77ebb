/*
 * Builds a Handler for a given Looper, preferring an asynchronous one. The choice depends on the
 * SDK level: a plain Handler before Jelly Bean, Handler.createAsync from P on, and in between the
 * three-argument constructor with async set to true. When that constructor cannot be found, it
 * falls back to a plain Handler.
 */
package kotlinx.coroutines.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerDispatcherKt {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val main: HandlerDispatcher? = runCatching { HandlerContext(asHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun asHandler(looper: Looper): Handler = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN -> Handler(looper)
        // createAsync is looked up by reflection and invoked statically with the looper.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        else -> try {
            // Looks up the constructor taking a Looper, a Callback and a boolean; newInstance
            // passes a null callback and true for async.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                java.lang.Boolean.TYPE
            )
        } catch (e: NoSuchMethodException) {
            null
        }?.newInstance(looper, null, true) ?: Handler(looper)
    }
}
