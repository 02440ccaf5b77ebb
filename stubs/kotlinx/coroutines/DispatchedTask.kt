// Stand-in for kotlinx-coroutines' queued task; EventLoop only runs it.
package kotlinx.coroutines

abstract class DispatchedTask<T> : Runnable
