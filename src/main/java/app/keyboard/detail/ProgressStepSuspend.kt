/*
 * Advances the progress of a ColorChangedEvent by one per step, up to 99. Any other state, or
 * progress outside 1..98, ends the loop.
 */
package app.keyboard.detail

import kotlinx.coroutines.delay
import app.keyboard.diff.ColorChangedEvent

suspend fun ThemeViewModel.progressStepSuspend() {

    var stepTime = 1f

    while (true) {

        val progress = (installStateData.value as? ColorChangedEvent)?.progress ?: 0

        if (progress !in 1..98) {
            break
        }
        installStateData.value = ColorChangedEvent(progress + 1)
        delay(stepTime.toLong())

        // Each wait grows by 7% and is cut to whole milliseconds, so the first steps wait 1 ms.
        stepTime *= 1.07f
    }
}
