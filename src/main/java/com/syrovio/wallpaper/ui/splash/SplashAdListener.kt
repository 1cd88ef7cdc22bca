package com.syrovio.wallpaper.ui.splash

import app.ads3.AdStateListener
import app.common.ActivityRunnable

/**
 * Listens to the splash ad while it shows (the splash role of app.startup.TaggedCallback, kept next to
 * its screen so that the ad classes don't need the splash): a click on the ad leaves for the main screen.
 */
class SplashAdListener(private val activity: SplashActivity) : AdStateListener {

    override fun onAdLoadFailed(adId: String) {}

    override fun onAdClosed(adId: String) {}

    override fun onAdOpened(adId: String) {}

    override fun onAdEvent(adId: String, event: String) {}

    override fun onAdClicked(adId: String) {
        // Nothing is posted once the activity is finishing.
        if (!activity.isFinishing) {
            activity.binding!!.container.post(ActivityRunnable(activity, 19))
        }
    }
}
