// Stand-in for the Handler-backed kind of l2.b_2; l2.c only builds one.
package l2

import android.os.Handler

class a_2(val handler: Handler) : b_2()
