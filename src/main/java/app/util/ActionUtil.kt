package app.util

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown when the colour maker opens its saved wallpaper.
 */
object ActionUtil : IntervalAd("color_maker_done_inter") {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    @JvmStatic
    fun flash(activity: Activity): AdUnit? = nextUnit(activity)
}
