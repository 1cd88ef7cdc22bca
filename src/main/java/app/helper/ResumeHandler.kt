package app.helper

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener

/**
 * A full-screen ad the history screen loads on resume.
 */
class ResumeHandler(oid: String) : IntervalAd(oid) {

    /** Starts loading the unit's ads for the resumed [activity]. */
    fun onActivityResumed(activity: Activity, listener: AdStateListener?) = show(activity, listener)

    companion object {
        @JvmField
        val instance = ResumeHandler("history_resume_inter")
    }
}
