package valrovia

import ads2.Ad2
import app.ads3.AdEventListener
import com.syrovio.adhub.config.AdUnit

/**
 * Events of an ad a single-delegate [ValroViaWrapper] shows itself, told to the wrapper's
 * listeners: shown starts, dismissed resets, a failure is reported.
 */
class WrapperAdEvents(val wrapper: ValroViaWrapper) : AdEventListener {
    override fun onConsentUpdate(ad2: Ad2) {}
    override fun onAdLoaded(adSource: String, adUnit: AdUnit) {}
    override fun onAdFailedToLoad(adSource: String, adUnit: AdUnit, error: String) {
        wrapper.notifyFailed(error)
    }
    override fun onAdImpression(adSource: String, adUnit: AdUnit, revenue: String) {}
    override fun onAdShown(adSource: String, adUnit: AdUnit) {
        wrapper.notifyStarted()
    }
    override fun onAdRewarded(adSource: String, adUnit: AdUnit) {}
    override fun onAdDismissed(adSource: String, adUnit: AdUnit) {
        wrapper.notifyReset()
    }
}
