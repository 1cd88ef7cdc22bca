/*
 * Base for pending ads that report to adUnitListener with their own oid and adUnit: show calls
 * onAdRewarded, notifyError calls onAdFailedToLoad, and notifyAdLoaded passes the ad to
 * onConsentUpdate.
 */
package ads3

import android.app.Activity
import ads2.Ad2
import app.ads3.AdEventListener
import com.syrovio.adhub.config.AdUnit

abstract class AbstractAd(
    final override val oid: String,
    final override val adUnit: AdUnit,
    val adUnitListener: AdEventListener,
): PendingAd{

    override fun show(activity: Activity) {
        adUnitListener.onAdRewarded(oid, adUnit)
    }

    fun notifyError(errorMsg: String) {
        adUnitListener.onAdFailedToLoad(oid, adUnit, errorMsg)
    }

    fun notifyAdLoaded(ad: Ad2) {
        adUnitListener.onConsentUpdate(ad)
    }

}
