package tracking

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * A full-screen ad the detail screens load, shown after the keyboard try-out opens.
 */
object AppTracker : IntervalAd("detail_inter") {

    /** The unit itself, as the callers name it. */
    @JvmStatic
    val instance: AppTracker
        get() = this

    /** Shows the full-screen ad when one is due, after a screen was opened. */
    fun track(activity: Activity): AdUnit? = nextUnit(activity)
}
