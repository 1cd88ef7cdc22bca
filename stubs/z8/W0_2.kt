// Stand-in for the Google Mobile Ads request parcel (a builds one from a context and a request).
package z8

import android.content.Context

class W0_2 private constructor(@JvmField val request: y0_2) {
    companion object {
        @JvmStatic
        fun a(context: Context, request: y0_2): W0_2 = W0_2(request)
    }
}
