/*
 * Downloads and extracts an image key background, stores the extracted path on it, and reports
 * progress through retryCount: ColorChangedEvent(1) at the start and AppliedState at the end,
 * after at least a random 1 to 2 seconds.
 */
package app.colorpicker2

import android.app.Application
import android.os.SystemClock
import app.download.downloadAndExtract
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ColorChangedEvent
import com.syrovio.keyboard.data.model.ImageKeyBg
import kotlinx.coroutines.delay
import kotlin.random.Random

suspend fun KeyBgViewModel.downloadKeyBg(keyBg: ImageKeyBg) {
    // Progress 1 falls in the 1..98 range that runScaleLoop steps upward.
    retryCount.value = ColorChangedEvent(1)

    // Minimum time the progress stays visible
    val timeMillis = Random.nextLong(1000L, 2000L)

    val startTime = SystemClock.elapsedRealtime()
    val uri = keyBg.url
    val application = getApplication<Application>()
    keyBg.extractedPath = downloadAndExtract(application, uri)

    val elapsedTime = SystemClock.elapsedRealtime() - startTime
    // For example, a 1500 ms minimum and a 400 ms download wait another 1100 ms, while a slower
    // download skips the wait.
    val remainingDelay = timeMillis - elapsedTime
    if (remainingDelay > 0) {
        delay(remainingDelay)
    }

    retryCount.value = AppliedState
}
