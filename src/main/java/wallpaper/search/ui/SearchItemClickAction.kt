/*
 * Click callback for search result items that takes an element and its position. Type 0 treats the
 * element as a KeyboardTheme and opens the keyboard detail. Any other type treats it as a
 * Wallpaper and opens the wallpaper detail. Each branch opens the screen first and then logs the
 * click with 500, the item and the index.
 */
package wallpaper.search.ui

import app.navigation.KeyboardDetailLauncher
import app.wallpaper.detail.WallpaperDetailLauncher
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.search.SearchActivity

class SearchItemClickAction(activity: SearchActivity, type: Int) : Function2<Any?, Any?, Unit> {

    val activity = activity
    val type = type

    override fun invoke(element: Any?, index: Any?) {
        when (type) {
            0 -> {
                val theme = element as KeyboardTheme
                val i = (index as Number).toInt()
                val idx = i
                KeyboardDetailLauncher.open(activity, theme)
                com.bumptech.glide.c_2.logThemeItemClick(500, theme, idx)
            }

            else -> {
                val item = element as Wallpaper
                val p = index as Number
                val i = p.toInt()
                WallpaperDetailLauncher.openWallpaperDetail(activity, item)
                com.bumptech.glide.c_2.logWallpaperItemClick(500, i, item)
            }
        }
    }

}
