/*
 * Shows progress 1, waits a random 3000 to 4999 ms, then sets AppliedState.
 */
package app.hashtag

import kotlinx.coroutines.delay
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ColorChangedEvent
import kotlin.random.Random

internal suspend fun HashtagViewModel.delayHashtag() {
    hashtags.value = ColorChangedEvent(1)
    delay(Random.nextLong(3000, 5000))
    hashtags.value = AppliedState
}
