package app.loader

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after a font opens from the font home.
 */
class ZalleRioLoader(oid: String) : IntervalAd(oid) {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onItemOpened(activity: Activity): AdUnit? = nextUnit(activity)

    companion object {
        @JvmField
        val instance = ZalleRioLoader("font_home_open_inter")
    }
}
