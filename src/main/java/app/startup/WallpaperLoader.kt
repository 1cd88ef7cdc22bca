/*
 * Loads the current wallpaper for the bundle's "wallpaper_key", or for an unshown recommendation
 * when the key is absent.
 */
package app.startup

import android.app.Application
import android.os.Bundle
import app.wallpaper.WallpaperRepository

class WallpaperLoader(private val viewModel: SplashViewModel, private val args: Bundle?) {
    suspend operator fun invoke() {
        val themeKey = args?.getString("wallpaper_key")
            ?: WallpaperRepository.getUnshownRecommend(viewModel.getApplication<Application>())
        WallpaperRepository.loadCurrentWallpaper(themeKey)
    }
}
