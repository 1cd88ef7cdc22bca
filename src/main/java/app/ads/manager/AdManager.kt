package app.ads.manager

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener

/**
 * The path picker's unlock ad.
 */
class AdManager(oid: String) : IntervalAd(oid) {
    /** Starts loading the unit's ads for [activity]. */
    fun setupForActivity(activity: Activity, listener: AdStateListener?) = show(activity, listener)

    companion object {
        @JvmField
        val intervalAd = AdManager("path_picker_inter")
    }
}
