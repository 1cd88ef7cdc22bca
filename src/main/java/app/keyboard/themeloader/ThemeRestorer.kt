/*
 * Sets KeyboardTheme.current once by running currentKeyboardLoader, blocking the calling thread.
 */
package app.keyboard.themeloader

import android.content.Context
import app.keyboard.theme.currentKeyboardLoader
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

object ThemeRestorer {

    @JvmStatic
    fun restoreTheme(context: Context) {

        if (KeyboardTheme.restored) return

        KeyboardTheme.current = runBlocking(EmptyCoroutineContext) {
            currentKeyboardLoader(context)
        }

        // Set only after the loader returns, so a throwing loader leaves it false and a later call
        // tries again.
        KeyboardTheme.restored = true
    }
}
