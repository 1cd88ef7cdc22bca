/*
 * Caches type 4 wallpapers through AppUtils.cacheWallpaper, passes other wallpapers through
 * unchanged, and posts the result to mutableProgress wrapped in a CompletionEvent.
 */
package app.wallpaper.detail

import android.app.Application
import android.os.SystemClock
import app.loader.CompletionEvent
import app.util2.AppUtils
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.delay

suspend fun delayedWallpaperLoader(wallpaper: Wallpaper, viewModel: WallpaperViewModel) {
    val uptimeMillis = SystemClock.elapsedRealtime()
    val loadedWallpaper = if (wallpaper.type == 4) {  AppUtils.cacheWallpaper(wallpaper, viewModel.getApplication<Application>()) } else wallpaper
    val elapsedMillis = SystemClock.elapsedRealtime() - uptimeMillis
    // Type 4 wallpapers keep the loading state for at least 500 ms
    if (wallpaper.type == 4) {
        // Only the remaining time is waited. Caching that took 120 ms leaves a 380 ms delay, and
        // caching that took 500 ms or more skips the delay.
        if (500L > elapsedMillis)  delay(500L - elapsedMillis)
    }
    viewModel.mutableProgress.value = CompletionEvent(loadedWallpaper)
}
