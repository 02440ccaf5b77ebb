// Stand-in for the coroutine dispatcher base that k2.b0_2 extends; b0_2 calls none of its members.
package k2

abstract class m_2
