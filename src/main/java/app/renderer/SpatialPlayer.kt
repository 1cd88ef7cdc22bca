package app.renderer

import app.wallpaper3.WallpaperSettingStore

/**
 * The stored setting of the spatial wallpaper: the live engine reads it, a preview engine reads
 * the cached (edited) value, and setting the wallpaper saves the cached value.
 */
object SpatialPlayer {
    val player = WallpaperSettingStore("spatial_wallpaper", "setting", SettingsJsonConverter)
}
