/*
 * Passes a rewarded request's result to its TypedAdLoader: a formatted error to notifyError, or
 * the Nc wrapped with oid and adUnit.
 */
package app.ads.loader

import E8.b_2
import app.elralin.AdShowWrapper
import com.google.android.gms.internal.ads.Nc
import s8.i_2

class RewardedLoadCallback(val loader: TypedAdLoader): b_2<Nc>() {
    override fun b(adError: i_2) {
        val errorMsg = formatErrorDetails(adError)
        loader.notifyError(errorMsg)
    }

    override fun d(rewardedAd: Nc) {
        loader.notifyAdLoaded(AdShowWrapper(rewardedAd, loader.oid, loader.adUnit))
    }
}
