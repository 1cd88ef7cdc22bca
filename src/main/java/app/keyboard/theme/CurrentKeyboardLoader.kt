/*
 * Takes the first emission of the preferences DataStore and decodes the current_keyboard JSON into
 * a theme; a missing key, an empty string or a parse failure yields null.
 */
package app.keyboard.theme

import android.content.Context
import app.data.store.getAppDataStore2
import app.theme.json.keyboardThemeAdapter
import com.syrovio.keyboard.theme.KeyboardTheme
import kotlinx.coroutines.flow.firstOrNull

suspend fun currentKeyboardLoader(context: Context): KeyboardTheme? {
    val jsonString = context.getAppDataStore2().data.firstOrNull()
        ?.get(KeyboardStorage.currentKeyboardKey)
        ?: return null

    if (jsonString.isEmpty()) return null

    return try {
        keyboardThemeAdapter.fromJson(jsonString)
    } catch (_: Exception) {
        null
    }
}
