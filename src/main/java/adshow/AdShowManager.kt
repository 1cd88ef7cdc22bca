package adshow

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown when a keyboard editor activates its theme.
 */
class AdShowManager(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun showAd(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = AdShowManager("editor_activate_inter")
    }
}
