package session

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener

/**
 * A full-screen ad the dynamic wallpaper maker loads on resume.
 */
class SessionTracker(oid: String) : IntervalAd(oid) {

    /** Starts loading the unit's ads for the resumed [activity]. */
    fun onActivityResumed(activity: Activity, listener: AdStateListener?) = show(activity, listener)

    companion object {
        @JvmField
        val instance = SessionTracker("dynamic_maker_inter")
    }
}
