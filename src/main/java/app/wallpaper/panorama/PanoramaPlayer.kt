package app.wallpaper.panorama

import app.wallpaper3.WallpaperSettingStore

/**
 * The stored setting of the panorama wallpaper: the live engine reads it, a preview engine reads
 * the cached (edited) value, and setting the wallpaper saves the cached value.
 */
object PanoramaPlayer {
    val player = WallpaperSettingStore("panorama_wallpaper", "setting", PanoramaSettingSerializer)
}
