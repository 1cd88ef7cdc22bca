package app.adsmanager

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener

/**
 * A full-screen ad the wallpaper maker choice screen loads on resume.
 */
class NavigationHelper(oid: String) : IntervalAd(oid) {

    /** Starts loading the unit's ads for the resumed [activity]. */
    fun onActivityResumed(activity: Activity, listener: AdStateListener?) = show(activity, listener)

    companion object {
        @JvmField
        val instance = NavigationHelper("wallpaper_maker_inter")
    }
}
