package app.wallpaper.detail

import app.keyboard.diff.ColorChangedEvent
import kotlinx.coroutines.delay

// Advances the progress value up to 99, waiting a little longer after each step
suspend fun progressCounterCoroutine(viewModel: WallpaperViewModel) {
    var initialDelay = 1.0F
    while (true) {
        val value = (viewModel.mutableState.value as? ColorChangedEvent)?.progress ?: 0
        // A missing ColorChangedEvent reads as 0 and stops the loop. Counting only continues a run
        // that started at 1 and stops at 99.
        if (1 > value || 99 <= value) {
            break
        }
        viewModel.mutableState.value = ColorChangedEvent( value + 1)
        delay(initialDelay.toLong())
        // Each delay grows 7%. toLong truncates, so the earliest steps wait 1 ms.
        initialDelay *= 1F + 7F / 100F
    }
}
