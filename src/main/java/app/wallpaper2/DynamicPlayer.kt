package app.wallpaper2

import app.wallpaper3.WallpaperSettingStore

/**
 * The stored setting of the dynamic wallpaper: the live engine reads it, a preview engine reads
 * the cached (edited) value, and setting the wallpaper saves the cached value.
 */
object DynamicPlayer {
    val player = WallpaperSettingStore("dynamic_wallpaper", "setting", WallpaperSettingCodec)
}
