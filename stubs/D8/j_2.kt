// Stand-in for the Google Mobile Ads client logger (b debug, e/h/i error and warning lines).
package D8

import android.util.Log

object j_2 {
    private const val TAG = "Ads"

    @JvmStatic
    fun b(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun h(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }

    @JvmStatic
    fun i(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }
}
