/*
 * Works out the install state for a theme from the stored applied and unlocked lists, both loaded
 * on the IO dispatcher. It copies a stored extracted key background path onto the given
 * SolidTheme. A theme that ends up locked also emits ioDispatcher through errorData.
 */
package app.keyboard.detail

import android.app.Application
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.keyboard.theme.solid.SolidTheme
import app.loader.CompletionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.keyboard.theme.AppliedKeyboardsLoader
import app.keyboard.theme.UnlockedKeyboardsLoader
import kotlinx.coroutines.CoroutineScope

suspend fun ThemeViewModel.syncThemesSuspend(t: KeyboardTheme) {

    val context = getApplication<Application>()

    val appliedThemes = withContext(Dispatchers.IO, AppliedKeyboardsLoader(context, null) as suspend CoroutineScope.() -> List<KeyboardTheme>?)

    // Reuse the extracted key backgrounds of the stored copy of this theme
    appliedThemes?.forEach {
        if (it is SolidTheme && !it.extractedKeyBgsPath.isNullOrEmpty() && t is SolidTheme && it == t) {
            t.extractedKeyBgsPath = it.extractedKeyBgsPath
        }
    }
    val isApplied = appliedThemes?.any { it == t } == true

    val unlockedThemes = withContext(Dispatchers.IO, UnlockedKeyboardsLoader(context, null) as suspend CoroutineScope.() -> List<KeyboardTheme>)

    // A theme counts as unlocked if it has no video lock, if ioDispatcher.isEnabled is false, or
    // if an equal entry is in the unlocked list.
    val isUnlocked = !t.hasVideoLock || !ioDispatcher.isEnabled || unlockedThemes.any { it == t }

    // State
    installStateData.value = when {
        // && binds tighter than ||, so an applied theme is AppliedState even when locked. An
        // unlocked non-diy theme that is not applied gets ClearEvent.
        isApplied || isUnlocked && t.sourceType() == "diy" -> AppliedState
        isUnlocked -> ClearEvent
        else -> LockedState
    }

    if (!isUnlocked) {
        errorData.value = CompletionEvent(ioDispatcher)
    }
}
