/*
 * Raises the ColorChangedEvent progress in retryCount by one per step, waiting longer after each
 * step. It stops once the value is missing, is not such an event, or has reached 99.
 */
package app.colorpicker2

import app.keyboard.diff.ColorChangedEvent
import kotlinx.coroutines.delay

suspend fun KeyBgViewModel.runScaleLoop() {
    var delayTime = 1.0f
    var isFirst = true
    while (true) {
        var progress: Int
        if (!isFirst) {
            delayTime *= 1.07f
        }
        isFirst = false
        val currentProgress = retryCount.value as? ColorChangedEvent
        progress = currentProgress?.progress ?: 0

        if (1 <= progress && progress < 99) {
            progress += 1
            retryCount.value = ColorChangedEvent(progress)
            // toLong truncates the wait, so it stays at 1 ms until 1.07^n reaches 2, around the
            // eleventh step.
            delay(delayTime.toLong())
        } else {
            return
        }
    }
}
