/*
 * Records the theme as unlocked on the IO dispatcher, then sets the install state: AppliedState
 * for a theme whose sourceType is "diy", and ClearEvent otherwise.
 */
package app.keyboard.detail

import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.theme.unlockedKeyboardsUpdater

suspend fun ThemeViewModel.prepareThemeSuspend(t: KeyboardTheme) {

    withContext(Dispatchers.IO) {
        unlockedKeyboardsUpdater(getApplication(), t)
    }

    installStateData.value =
        if (t.sourceType() == "diy") AppliedState else ClearEvent
}
