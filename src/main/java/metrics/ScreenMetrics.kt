package metrics

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown when the spatial maker opens its saved wallpaper.
 */
class ScreenMetrics(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun track(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = ScreenMetrics("spatial_maker_done_inter")
    }
}
