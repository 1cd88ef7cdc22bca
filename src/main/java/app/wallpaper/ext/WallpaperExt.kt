package app.wallpaper.ext

import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.wallpaper.data.model.Wallpaper

/**
 * Wallpapers made in a maker ("diy" source) can be edited again.
 */
fun Wallpaper.isEditable(): Boolean = sourceType() == "diy"

val Wallpaper.isAnimatedWallpaper: Boolean
    get() = KeyboardThemeHelper.isAnimatedWallpaper(this)
