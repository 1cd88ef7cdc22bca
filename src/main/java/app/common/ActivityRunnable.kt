package app.common

import android.app.Activity
import com.syrovio.wallpaper.ui.splash.SplashActivity

/**
 * Runs one step on [activity], chosen by kind. Kind 19 leaves the splash for the main screen once
 * its ad is over.
 */
class ActivityRunnable(val activity: Activity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            19 -> (activity as SplashActivity).navigateToMain()
        }
    }
}
