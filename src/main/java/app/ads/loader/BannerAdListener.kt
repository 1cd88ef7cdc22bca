/*
 * Reports a view's outcome to its TypedAdLoader: errors as formatted messages, and only the first
 * h call as an AdViewItem wrapping the view.
 */
package app.ads.loader

import app.ads2.AdViewItem
import s8.a_2
import s8.f_2
import s8.i_2

class BannerAdListener(val loader: TypedAdLoader, val adView: f_2): a_2() {
    var once = false

    override fun b(adError: i_2) {
        val errorMsg = formatErrorDetails(adError)
        loader.notifyError(errorMsg)
    }

    override fun h() {
        if (once) return
        once = true

        loader.notifyAdLoaded(AdViewItem(adView, loader.oid, loader.adUnit))
    }
}
