package app.global

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The hashtag list's full-screen ad.
 */
object Globals {

    @JvmField
    val screenHelper = ScreenAd("hashtag_list_inter")

    class ScreenAd(oid: String) : IntervalAd(oid) {

        /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
        fun onScreenOpened(activity: Activity): AdUnit? = nextUnit(activity)
    }
}
