package ads

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener

/**
 * The full-screen ad the keyboard pack screen shows on resume when one is ready.
 */
class AdStrategy(oid: String) : IntervalAd(oid) {

    /** Shows this unit's ad when the registry has one ready; see [show]. */
    fun showAppOpenIfAvailable(activity: Activity, listener: AdStateListener?) {
        show(activity, listener)
    }

    companion object {
        @JvmField
        val instance = AdStrategy("keyboard_pack_inter")
    }
}
