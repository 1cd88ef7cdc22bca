package screen

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after a wallpaper detail screen opens.
 */
object ScreenMetrics : IntervalAd("detail_open_inter") {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    @JvmStatic
    fun onLaunch(activity: Activity): AdUnit? = nextUnit(activity)
}
