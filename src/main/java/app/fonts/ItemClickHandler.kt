/*
 * Item click callback for FontListDialog lists, which receives the clicked item and its position
 * as untyped arguments. Kind 0 treats the item as a Wallpaper, opens its detail screen and logs
 * the click. Any other kind treats it as a ZalleRio, starts its detail activity, calls
 * ZalleRioLoader.onLaunch, logs a cf_item_click event and then dismisses the dialog.
 */
package app.fonts

import android.app.Activity
import app.analytics.logEventWithParams
import app.analytics.events2.FontListItemEvent
import app.zallerio.ZalleRioLoader
import app.host.HostActivity
import app.wallpaper.detail.WallpaperDetailLauncher
import com.syrovio.zallerio.ZalleRio
import com.syrovio.wallpaper.data.model.Wallpaper

class ItemClickHandler(
    private val dialogFragment: FontListDialog,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    /**
     * kind 0 handles a Wallpaper, others a ZalleRio. p2 must be an Int or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                p1 as Wallpaper
                p2 as Int
                // requireActivity is cast to HostActivity, so this kind works only when the dialog
                // is hosted there.
                WallpaperDetailLauncher.openWallpaperDetail(
                    dialogFragment.requireActivity() as HostActivity,
                    p1
                )
                com.bumptech.glide.c_2.logWallpaperItemClick(105, p2, p1)
            }

            else -> {
                p1 as ZalleRio
                p2 as Int
                val activity: Activity = dialogFragment.requireActivity()
                activity.startActivity(android.support.v4.media.session.b_2.detailIntent(activity, p1))
                ZalleRioLoader.onLaunch(activity)
                logEventWithParams("cf_item_click", FontListItemEvent(105, p1, p2, 1))
                // Only this branch dismisses, and it does so after launching and logging; kind 0
                // leaves the dialog open.
                dialogFragment.dismiss()
            }
        }
    }
}
