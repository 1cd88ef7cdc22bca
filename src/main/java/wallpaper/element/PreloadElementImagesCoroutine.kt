/*
 * Preloads the element's thumbnail and image URLs while reporting progress through state. It ends
 * in AppliedState no sooner than a random 1 to 2 seconds after it started.
 */
package wallpaper.element

import android.os.SystemClock
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ColorChangedEvent
import app.wallpaper.WallpaperRepository
import com.syrovio.wallpaper.data.model.DynamicElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random

suspend fun WallpaperElementViewModel.preloadElementImages(element: DynamicElement) {
    state.value = ColorChangedEvent(1)
    // Keep the download dialog visible for at least this many milliseconds
    val fakeDelay = Random.nextLong(1000, 2000)
    val start = SystemClock.elapsedRealtime()

    val appCtx = getApplication<android.app.Application>()
    val images = ArrayList<String>()

    // Only URLs starting with "http" are kept and duplicates are skipped, so a thumbnail that also
    // appears among the images is loaded once.
    if (element.thumbUrl.startsWith("http")) images.add(element.thumbUrl)
    for (image in element.imageElements) {
        val url = image.url
        if (!images.contains(url) && url.startsWith("http")) images.add(url)
    }

    if (images.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            WallpaperRepository.loadBackgroundImages(images, appCtx)
        }
    }

    val elapsed = SystemClock.elapsedRealtime() - start
    // Example: a 1500 ms target and a 400 ms load leave an 1100 ms wait, while a load slower than
    // the target waits not at all.
    val remaining = fakeDelay - elapsed
    if (remaining > 0) delay(remaining)

    state.value = AppliedState
}
