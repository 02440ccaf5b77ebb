// Stand-in for kotlinx-coroutines' Handler-backed HandlerDispatcher; HandlerDispatcherKt only builds one.
package kotlinx.coroutines.android

import android.os.Handler

class HandlerContext(val handler: Handler) : HandlerDispatcher()
