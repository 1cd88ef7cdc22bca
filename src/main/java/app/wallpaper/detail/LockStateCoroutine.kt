package app.wallpaper.detail

import android.app.Application
import app.colors.loadAppliedWallpapers
import app.colors.loadUnlockedWallpapers
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.loader.CompletionEvent
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applied, or a downloaded diy wallpaper, gives AppliedState. Downloaded gives ClearEvent,
 * otherwise LockedState.
 */
suspend fun lockStateCoroutine(wallpaper: Wallpaper, viewModel: WallpaperViewModel) {
    val wallpaperApplication = viewModel.getApplication<Application>()
    val localWallpapers = withContext(Dispatchers.IO) { loadAppliedWallpapers(wallpaperApplication) }
    // A null or empty local list counts as not applied.
    val applied = !localWallpapers.isNullOrEmpty() && localWallpapers.any { it == wallpaper }
    val downloadedWallpapers = withContext(Dispatchers.IO) { loadUnlockedWallpapers(wallpaperApplication) } ?: emptyList()
    // Video-locked wallpapers count as unlocked only when they are in the list, while the
    // unlock ad (sizeSpec) has a scene
    val downloaded = if (wallpaper.hasVideoLock && viewModel.sizeSpec.registered) {
        (downloadedWallpapers.any { it == wallpaper })
    } else {
        // Without a video lock, or while sizeSpec has no scene, the wallpaper counts as downloaded.
        true
    }

    val canShowInstalledWallpaper = applied || (downloaded && wallpaper.sourceType() == "diy")
    viewModel.mutableState.value = if (canShowInstalledWallpaper) {
        AppliedState
    } else if (downloaded) {
        ClearEvent
    } else {
        LockedState
    }

     // Only the LockedState case posts a result, and it carries sizeSpec.
     if (!canShowInstalledWallpaper && !downloaded) {
         viewModel.mutableResult.value = CompletionEvent(viewModel.sizeSpec)
     }
}
