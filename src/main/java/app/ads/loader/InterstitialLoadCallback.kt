/*
 * Hands an interstitial request's result to its TypedAdLoader: a formatted error to notifyError,
 * or the a_2 wrapped with oid and adUnit.
 */
package app.ads.loader

import E8.a_2
import E8.b_2
import app.elralin.AdShowWrapper
import s8.i_2

class InterstitialLoadCallback(val loader: TypedAdLoader): b_2<a_2>() {
    override fun b(adError: i_2) {
        val errorMsg = formatErrorDetails(adError)
        loader.notifyError(errorMsg)
    }

    override fun d(interstitialAd: a_2) {
        loader.notifyAdLoaded(AdShowWrapper(interstitialAd, loader.oid, loader.adUnit))
    }
}
