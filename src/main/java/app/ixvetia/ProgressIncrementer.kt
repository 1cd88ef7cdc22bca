/*
 * Steps the progress up by one per loop until it leaves 1..98, so it tops out at 99 unless
 * AppliedState replaces it first.
 */
package app.ixvetia

import app.keyboard.diff.ColorChangedEvent
import kotlinx.coroutines.delay

suspend fun incrementProgress(viewModel: JalvoMexViewModel) {
    var delayMs = 1f
    while (viewModel.incrementProgressStep()) {
        delay(delayMs.toLong())
        // Each delay is 7% longer and truncated to whole milliseconds; after 10 steps it is about
        // 1.97, still 1 ms.
        delayMs *= 1.07f
    }
}

private fun JalvoMexViewModel.incrementProgressStep(): Boolean {
    val state = eventsLive.value as? ColorChangedEvent
    val currentProgress = state?.progress ?: 0
    if (currentProgress !in 1..98) return false
    eventsLive.value = ColorChangedEvent(currentProgress + 1)
    return true
}
