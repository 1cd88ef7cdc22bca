package app.zallerio

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after a font opens from the font list dialog.
 */
object ZalleRioLoader : IntervalAd("font_list_open_inter") {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onLaunch(activity: Activity): AdUnit? = nextUnit(activity)
}
