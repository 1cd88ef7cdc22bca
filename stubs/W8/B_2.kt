// Stand-in for Google Mobile Ads Preconditions (d checkMainThread, j checkNotNull).
package W8

import android.os.Looper

object B_2 {
    @JvmStatic
    fun d(message: String) {
        check(Looper.getMainLooper() == Looper.myLooper()) { message }
    }

    @JvmStatic
    fun <T> j(value: T?, message: String): T {
        return value ?: throw NullPointerException(message)
    }
}
