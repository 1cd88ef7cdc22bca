/*
 * Posts the theme to deleteStateData as a completion event. For a SolidTheme that has a download
 * URL but no extracted path yet, it first extracts the key backgrounds and waits 2 seconds.
 */
package app.keyboard.detail

import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import app.loader.CompletionEvent
import kotlinx.coroutines.delay
import loader.extractSolidTheme

suspend fun ThemeViewModel.showThemeDelaySuspend(t: KeyboardTheme) {

    if (t is SolidTheme && !t.keyBgsDownloadUrl.isNullOrEmpty() && t.extractedKeyBgsPath.isNullOrEmpty()) {
        t.extractSolidTheme(getApplication())
        delay(2000)
    }

    deleteStateData.value = CompletionEvent(t)
}
