// Stand-in for the handler dispatcher type that l2.c builds.
package l2

abstract class b_2
