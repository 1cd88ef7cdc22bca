/*
 * Shows progress at 1, then waits a random 3000 to 4999 ms before setting the final state. For a
 * SolidTheme with a download URL, extraction time counts toward that wait, and a failed extraction
 * gives ClearEvent.
 */
package app.keyboard.detail

import android.os.SystemClock
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import kotlinx.coroutines.delay
import kotlin.random.Random
import loader.extractSolidTheme
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent

suspend fun ThemeViewModel.videoLockDelaySuspend(t: KeyboardTheme) {

    installStateData.value = ColorChangedEvent(1)

    val delayTime = Random.nextLong(3000, 5000)

    if (t is SolidTheme && !t.keyBgsDownloadUrl.isNullOrEmpty()) {

        val start = SystemClock.elapsedRealtime()
        val ext = t.extractSolidTheme(getApplication())
        val end = SystemClock.elapsedRealtime()
        // For example, a 4000 ms target with 1200 ms spent extracting leaves 2800 ms to wait. If
        // extraction took longer than the target, no delay follows.
        val delayLeft = delayTime - (end - start)

        if (delayLeft > 0) {
            delay(delayLeft)
        }
        installStateData.value =
            if (!ext) ClearEvent else AppliedState
    } else {
        delay(delayTime)
        installStateData.value = AppliedState
    }
}
