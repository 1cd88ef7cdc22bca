package app.admanager

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The splash screen's full-screen ad.
 */
object AdManager : IntervalAd("splash_inter") {

    /**
     * Returns the unit shown, or null when no ad is shown.
     */
    fun showAd(activity: Activity): AdUnit? = nextUnit(activity)
}
