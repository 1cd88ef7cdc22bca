package app.ads

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown when the font maker returns a result.
 */
class NativeAds(oid: String) : IntervalAd(oid) {
    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun showInterstitial(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val manager = NativeAds("font_maker_result_inter")
    }
}
