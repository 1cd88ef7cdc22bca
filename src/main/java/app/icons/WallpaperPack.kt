/*
 * Wraps a list of wallpapers so a mixed list can hold them as one entry.
 */
package app.icons

import com.syrovio.wallpaper.data.model.Wallpaper

data class WallpaperPack(
    val wallpapers: List<Wallpaper>
)
