/*
 * Steps the progress of a ColorChangedEvent up by one, pausing 7% longer each time, until it
 * leaves 1..98 or another state replaces it, so the last value set is 99.
 */
package app.hashtag

import app.keyboard.diff.ColorChangedEvent
import kotlinx.coroutines.delay

internal suspend fun HashtagViewModel.bounceHashtag() {
    var duration = 1F
    var progress = (hashtags.value as? ColorChangedEvent)?.progress ?: 0
    if (progress !in 1 until 99) return
    hashtags.value = ColorChangedEvent(++progress)
    delay(duration.toLong())
    do {
        // Pauses are truncated to whole milliseconds: 1.07 still waits 1 ms.
        duration *= 1.07F
        progress = (hashtags.value as? ColorChangedEvent)?.progress ?: 0
        if (progress !in 1 until 99) return
        hashtags.value = ColorChangedEvent(++progress)
        delay(duration.toLong())
    } while (true)
}
