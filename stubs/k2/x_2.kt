// Stand-in for a queued coroutine task; k2.b0_2 only runs it.
package k2

abstract class x_2<T> : Runnable
