package app.ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tryout.TryoutFlags
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity

// Type 0 tracks activities for the app open ad; any other type tracks the tryout screens.
class ActivityTracker(val type: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        when (type) {
            // Starting any activity other than the main one sets currentActivity to null.
            0 -> currentActivity = activity.takeIf { it.isReallyMainActivity() }
            else -> TryoutFlags.visible = activity is KeyboardTryoutActivity || activity is ZalleRioDetailActivity
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        when (type) {
            0 -> {
                // A stop clears currentActivity only when it holds the stopped activity; the ad shows only
                // for the main one.
                if (!appOpenSuppressed && activity.isReallyMainActivity()) {
                    AppOpenAd.instance.show(activity, null)
                }
                if (currentActivity === activity) currentActivity = null
            }

            else -> if (activity is KeyboardTryoutActivity || activity is ZalleRioDetailActivity) {
                TryoutFlags.visible = false
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
