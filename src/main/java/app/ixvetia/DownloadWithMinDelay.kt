/*
 * Drives one download's progress events. It posts progress 1, fetches remote URLs, pads the wait
 * up to the random minimum, then posts AppliedState, which also ends the incrementProgress loop.
 */
package app.ixvetia

import android.app.Application
import android.os.SystemClock
import app.keyboard.diff.AppliedState
import app.loader.loadFileCoroutine
import app.keyboard.diff.ColorChangedEvent
import com.syrovio.keyboard.data.model.Image
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun downloadWithMinDelay(viewModel: JalvoMexViewModel, image: Image) {
    viewModel.eventsLive.value = ColorChangedEvent(1)
    // The progress stays visible for at least a random 1-2 seconds.
    val minDelayMs = Random.nextLong(1000L, 2000L)
    val startTimeMs = SystemClock.elapsedRealtime()
    val context = viewModel.getApplication<Application>()
    // Only URLs starting with http are fetched; any other URL goes straight to the delay.
    if (image.url.startsWith("http")) {
        loadFileCoroutine(context, image.url)
    }
    val elapsedMs = SystemClock.elapsedRealtime() - startTimeMs
    // Example: a 1500 ms minimum and a 400 ms download leave 1100 ms to wait. A 2500 ms download
    // waits nothing.
    val remainingDelayMs = minDelayMs - elapsedMs
    if (remainingDelayMs > 0L) {
        delay(remainingDelayMs)
    }
    viewModel.eventsLive.value = AppliedState
}
