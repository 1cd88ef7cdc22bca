/*
 * Returns a rewarded-interstitial request's result to its TypedAdLoader: errors become formatted
 * notifyError messages, and an Sc is wrapped with oid and adUnit.
 */
package app.ads.loader

import E8.b_2
import app.elralin.AdShowWrapper
import com.google.android.gms.internal.ads.Sc
import s8.i_2

class RewardedInterstitialLoadCallback(val loader: TypedAdLoader): b_2<Sc>() {
    override fun b(adError: i_2) {
        val errorMsg = formatErrorDetails(adError)
        loader.notifyError(errorMsg)
    }

    override fun d(rewardedInterstitialAd: Sc) {
        loader.notifyAdLoaded(AdShowWrapper(rewardedInterstitialAd, loader.oid, loader.adUnit))
    }
}
