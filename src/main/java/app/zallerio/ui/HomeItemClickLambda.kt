/*
 * Routes adapter item clicks to a detail screen or a maker for the tapped item, then logs an
 * analytics event with the item and its position. The fragment supplies the activity and, for font
 * clicks, the view model's kind.
 */
package app.zallerio.ui

import app.analytics.events2.FontListItemEvent
import app.analytics.logEventWithParams
import app.keyboard.KeyboardLauncher
import app.loader.ZalleRioLoader
import app.util2.AppUtils
import app.wallpaper.WallpaperLauncher
import com.syrovio.zallerio.ZalleRio
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper

/**
 * Index 0 and 1 expect a ZalleRio, index 2 a KeyboardTheme, and any other index a Wallpaper. o2 is
 * always the item position.
 */
class HomeItemClickLambda(
    private val fragment: ZalleRioListFragment,
    private val index: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * o1 and o2 are cast without checks, so a wrong type or a null throws. For example, index 2
     * given a Wallpaper fails at the KeyboardTheme cast.
     */
    override fun invoke(o1: Any?, o2: Any?) {
        when (index) {
            0 -> {
                val font = o1 as ZalleRio
                val pos = (o2 as Number).toInt()
                val activity = fragment.requireActivity()
                activity.startActivity(android.support.v4.media.session.b_2.detailIntent(activity, font))
                ZalleRioLoader.instance.onItemOpened(activity)
                // The last FontListItemEvent argument is 1 here and 0 in the maker branch, so the
                // two font click kinds log differently.
                logEventWithParams("cf_item_click", FontListItemEvent(fragment.viewModel.kind, font, pos, 1))
            }
            1 -> {
                val font = o1 as ZalleRio
                val pos = (o2 as Number).toInt()
                AppUtils.openZalleRioMaker(fragment.requireActivity(), font)
                logEventWithParams("cf_diy_item_click", FontListItemEvent(fragment.viewModel.kind, font, pos, 0))
            }
            2 -> {
                val font = o1 as KeyboardTheme
                val pos = (o2 as Number).toInt()
                KeyboardLauncher.openDetail(fragment.requireActivity(), font)
                com.bumptech.glide.c_2.logThemeItemClick(1000, font, pos)
            }
            else -> {
                val wp = o1 as Wallpaper
                val pos = (o2 as Number).toInt()
                WallpaperLauncher.openDetail(fragment.requireActivity(), wp)
                com.bumptech.glide.c_2.logWallpaperItemClick(1000, pos, wp)
            }
        }
    }
}
