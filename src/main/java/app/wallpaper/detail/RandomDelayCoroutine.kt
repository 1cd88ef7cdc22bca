/*
 * Sets ColorChangedEvent(1), caches the wallpaper, stretches the total time to a random target
 * from 3000 to 4999 ms, and then sets AppliedState.
 */
package app.wallpaper.detail

import android.app.Application
import android.os.SystemClock
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ColorChangedEvent
import app.util2.AppUtils
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun randomDelayCoroutine(wallpaper: Wallpaper, viewModel: WallpaperViewModel) {

   viewModel.mutableState.value = ColorChangedEvent(1)

    val random = Random.nextLong(3000L,5000L)
    val uptimeMillis = SystemClock.elapsedRealtime()
    AppUtils.cacheWallpaper(wallpaper, viewModel.getApplication<Application>())
    val elapsedMillis = SystemClock.elapsedRealtime() - uptimeMillis
    // For example, a 4200 ms target with 700 ms of caching waits 3500 ms. If caching runs past the
    // target, the delay is skipped.
    if (random > elapsedMillis) {
        delay(random - elapsedMillis)
    }

    viewModel.mutableState.value = AppliedState

}
