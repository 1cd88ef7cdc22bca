/*
 * Applies a theme: it records the theme in the applied list on the IO dispatcher and makes it the
 * current theme. It then saves it in a coroutine on the app-wide scope, which is not awaited, and
 * emits a completion event to applyStateData.
 */
package app.keyboard.detail

import android.app.Application
import com.syrovio.keyboard.theme.KeyboardTheme
import app.loader.CompletionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.keyboard.theme.appliedKeyboardsUpdater
import app.keyboard.theme.keyboardThemeSaver
import app.util.AppCoroutineScope

suspend fun ThemeViewModel.applyThemeSuspend(t: KeyboardTheme) {

    val context = getApplication<Application>()

    withContext(Dispatchers.IO) {
        appliedKeyboardsUpdater(context, t)
    }

    KeyboardTheme.current = t

    AppCoroutineScope.instance.launch(AppCoroutineScope.dispatcher) {
        keyboardThemeSaver(context, t)
    }
    applyStateData.value = CompletionEvent(Unit)
}
