package tracking

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after an emoticon opens from its list.
 */
class NavigationTracker(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onNavigate(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = NavigationTracker("emoticon_open_inter")
    }
}
