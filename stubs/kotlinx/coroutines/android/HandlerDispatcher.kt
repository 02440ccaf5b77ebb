// Stand-in for kotlinx-coroutines' handler dispatcher type that HandlerDispatcherKt builds.
package kotlinx.coroutines.android

abstract class HandlerDispatcher
