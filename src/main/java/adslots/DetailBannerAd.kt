package adslots

import android.app.Activity
import android.view.ViewGroup
import app.ads.GroupAd

/**
 * The wallpaper detail screen's embedded ad.
 */
object DetailBannerAd : GroupAd("wallpaper_detail_native") {
    /** Loads the ad into [group] unless it already holds one. */
    fun show(activity: Activity, group: ViewGroup, noAnim: Boolean) = loadIntoGroup(activity, group, noAnim)
}
