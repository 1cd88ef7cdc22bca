package app.tracking

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after a font screen opens from a list.
 */
class AnalyticsTracker(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun track(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = AnalyticsTracker("font_fragment_open_inter")
    }
}
