/*
 * Fetches wallpapers for the view model's codeBase from ThemeRepository; may return null.
 */
package app.keyboard.themelist

import app.api.ThemeRepository
import com.syrovio.wallpaper.data.model.Wallpaper

suspend fun syncCoroutine(viewModel: ThemeViewModel2): List<Wallpaper>? {
    return ThemeRepository.fetchWallpapers(viewModel.codeBase)
}
