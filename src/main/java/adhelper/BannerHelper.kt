package adhelper

import android.app.Activity
import android.view.ViewGroup
import app.ads.GroupAd

/**
 * Puts an embedded ad into a screen's ad container.
 */
object BannerHelper {

    /** Loads [ad] into [group] unless the group already holds an ad. */
    @JvmStatic
    fun show(ad: GroupAd, activity: Activity, group: ViewGroup, noAnim: Boolean) {
        ad.loadIntoGroup(activity, group, noAnim)
    }
}
