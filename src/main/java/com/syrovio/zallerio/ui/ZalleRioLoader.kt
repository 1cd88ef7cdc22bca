package com.syrovio.zallerio.ui

import android.app.Activity
import app.ads.IntervalAd
import com.syrovio.adhub.config.AdUnit

/**
 * The full-screen ad shown after the font categories open.
 */
object ZalleRioLoader : IntervalAd("font_category_open_inter") {

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun onLaunch(activity: Activity): AdUnit? = nextUnit(activity)
}
