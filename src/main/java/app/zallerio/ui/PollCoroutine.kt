/*
 * Returns wallpapers from ThemeRepository.fetchWallpapers(1000), which may be null.
 */
package app.zallerio.ui

import app.api.ThemeRepository
import com.syrovio.wallpaper.data.model.Wallpaper

suspend fun pollCoroutine(): List<Wallpaper>? {
            return ThemeRepository.fetchWallpapers(1000)
        }
