package app.launch

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after the wallpaper maker opens from the pack tabs.
 */
class LaunchTracker(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onLaunch(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = LaunchTracker("pack_maker_inter")
    }
}
