package app.common

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after the text-art maker opens its result.
 */
class NavigationHelper(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onNavigate(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = NavigationHelper("text_art_result_inter")
    }
}
