// Stand-in for kotlinx-coroutines' dispatcher base that EventLoop extends; EventLoop calls none of its members.
package kotlinx.coroutines

abstract class CoroutineDispatcher
