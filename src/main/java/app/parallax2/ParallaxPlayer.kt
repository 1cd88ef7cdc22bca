package app.parallax2

import app.wallpaper3.WallpaperSettingStore

/**
 * The stored image of the parallax wallpaper: the live engine reads it, a preview engine reads
 * the cached (edited) value, and setting the wallpaper saves the cached value.
 */
object ParallaxPlayer {
    val player = WallpaperSettingStore("parallax_wallpaper", "setting", ParallaxImageAdapter)
}
