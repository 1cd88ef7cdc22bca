package wallpaper.element

import app.keyboard.diff.ColorChangedEvent
import kotlinx.coroutines.delay

/**
 * Advances a ColorChangedEvent's progress by one per step while it is between 1 and 98, with each
 * step's delay 7% longer than the last.
 */
suspend fun WallpaperElementViewModel.incrementProgress() {
    val currentProgress = (state.value as? ColorChangedEvent)?.progress ?: 0
    var multi = 1F
    if(currentProgress !in 1 ..< 99) return

    state.value = ColorChangedEvent(currentProgress + 1)
    delay(multi.toLong())
    // Each step waits a little longer than the previous one
    while(true) {
        multi *= 1.07F
        val nextProgress = (state.value as? ColorChangedEvent)?.progress ?: 0
        // Progress outside 1 to 98, or any other state, ends the loop, including when state is
        // changed elsewhere mid-run.
        if(nextProgress in 1 ..< 99) {
            state.value = ColorChangedEvent(nextProgress + 1)
            delay(multi.toLong())
        }
        else return
    }
}
