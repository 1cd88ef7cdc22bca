package watcher

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener

/**
 * A full-screen ad the emoji wallpaper maker loads on resume.
 */
class ActivityWatcher(oid: String) : IntervalAd(oid) {

    /** Starts loading the unit's ads for the resumed [activity]. */
    fun attach(activity: Activity, listener: AdStateListener?) = show(activity, listener)

    companion object {
        @JvmField
        val instance = ActivityWatcher("emoji_maker_inter")
    }
}
