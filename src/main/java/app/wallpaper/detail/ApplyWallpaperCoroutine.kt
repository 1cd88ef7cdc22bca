/*
 * Saves the chosen wallpaper as unlocked on the IO dispatcher, then publishes the view model's
 * next state once the save has finished.
 */
package app.wallpaper.detail

import android.app.Application
import app.colors.saveUnlockedWallpaper
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun applyWallpaperCoroutine(viewModel: WallpaperViewModel, wallpaper: Wallpaper) {
    val application = viewModel.getApplication<Application>()
    withContext(Dispatchers.IO) { saveUnlockedWallpaper(application, wallpaper) }

    // Only sources of type "diy" get AppliedState, which later also makes
    // WallpaperViewModel.applyWallpaper ignore calls; every other source gets ClearEvent.
    viewModel.mutableState.value = (if (wallpaper.sourceType() == "diy") AppliedState else ClearEvent)
}
