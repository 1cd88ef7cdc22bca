package app.callbacks

import app.keyboard.diff.ColorChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Progress is re-read every tick, so any other writer to the counter can end the loop early.
 */
class ProgressLoop(private val viewModel: ImageViewModel) {

    // Steps the progress up by one per tick, waiting a little longer each time, until it reaches 99.
    suspend operator fun invoke(scope: CoroutineScope) {
        var delayed = DELAY_MS
        var current = currentProgress()
        // Runs only while progress is 1..98. A counter that is not a ColorChangedEvent reads as 0,
        // so the loop never starts.
        while (current in PROGRESS_RANGE) {
            viewModel.mutableCounter.value = ColorChangedEvent(current + PROGRESS_STEP)
            delay(delayed.toLong())
            // The delay grows 7% per tick, and toLong truncates it. Ticks 0..10 wait 1 ms, and
            // tick 11 waits 2 ms (1.07^11 ≈ 2.10).
            delayed *= SLOWDOWN_FACTOR
            current = currentProgress()
        }
    }

    private fun currentProgress(): Int = (viewModel.counter.value as? ColorChangedEvent)?.progress ?: 0

    companion object {
        private const val DELAY_MS = 1f
        private const val SLOWDOWN_FACTOR = 1.07f
        private val PROGRESS_RANGE = 1 until 99
        private const val PROGRESS_STEP = 1
    }
}
