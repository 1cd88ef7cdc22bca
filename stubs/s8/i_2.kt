// Stand-in for Google Mobile Ads LoadAdError (g response info): every load here ends in no fill.
package s8

import android.os.Handler
import android.os.Looper
import com.google.android.gms.internal.ads.Pb_2

open class i_2(code: Int, message: String, domain: String, @JvmField val g: Any?) : Pb_2(code, message, domain) {
    companion object {
        const val NO_FILL = 3

        @JvmStatic
        fun noFill(): i_2 = i_2(NO_FILL, "No fill.", "com.google.android.gms.ads", null)

        /** Reports no fill to [report] on the main thread, after the load call has returned. */
        @JvmStatic
        fun postNoFill(report: (i_2) -> Unit) {
            Handler(Looper.getMainLooper()).post { report(noFill()) }
        }
    }
}
