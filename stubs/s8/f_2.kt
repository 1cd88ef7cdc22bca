// Stand-in for Google Mobile Ads AdView (b loadAd): a banner that never fills and shows nothing.
package s8

import adsapi.PaidEventListener
import android.content.Context
import android.widget.FrameLayout

class f_2(context: Context) : FrameLayout(context) {
    var adSize: e? = null
    var adUnitId: String? = null
    var adListener: a_2? = null
    private var onPaidEventListener: PaidEventListener? = null

    fun b(adRequest: d_2) {
        i_2.postNoFill { adListener?.b(it) }
    }

    /** Nothing was loaded, so there is nothing to resume. */
    fun a() {}

    fun setOnPaidEventListener(listener: PaidEventListener?) {
        onPaidEventListener = listener
    }
}
