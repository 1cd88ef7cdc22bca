package app.navigation

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown when the art maker opens its saved wallpaper.
 */
class NavigationManager(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onLeave(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = NavigationManager("art_maker_done_inter")
    }
}
