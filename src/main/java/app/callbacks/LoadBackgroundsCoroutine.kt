package app.callbacks

import android.app.Application
import app.wallpaper.WallpaperRepository
import com.syrovio.keyboard.data.model.Image

/**
 * Loads the keyboard backgrounds, puts the color and gallery entries first, publishes the
 * list and ends the loading state.
 */
suspend fun loadBackgrounds(application: Application,
    viewModel: ImageViewModel)  {
    try {
        viewModel.mutableLoading3.setValue(
          mutableListOf<Image>().apply {
            addAll(WallpaperRepository.loadWallpapersOfType(application, "keyboard_bgs"))
            // Inserted after loading, so the color and gallery entries always come first.
            add(0, Image.COLOR_BG)
            add(1, Image.GALLERY_BG)
          }
        )
    } finally {
        // false ends the loading state, which hides the progress bar through kind 0, even if
        // loading throws.
        viewModel.mutableReady.value = false
    }
}
