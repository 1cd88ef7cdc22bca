// Stand-in for Google Mobile Ads InterstitialAd (a load, b show): every load reports no fill.
package E8

import android.app.Activity
import android.content.Context
import s8.d_2
import s8.i_2

abstract class a_2 {
    abstract fun b(activity: Activity)

    companion object {
        @JvmStatic
        fun a(context: Context, adUnitId: String, adRequest: d_2, loadCallback: b_2<a_2>) {
            i_2.postNoFill { loadCallback.b(it) }
        }
    }
}
