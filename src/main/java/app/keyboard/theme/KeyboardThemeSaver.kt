/*
 * Encodes a theme to JSON and passes it to KeyboardPreferenceWriter inside a DataStore edit; if
 * encoding returns null or throws, nothing is stored.
 */
package app.keyboard.theme

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.data.store.getAppDataStore2
import app.theme.json.keyboardThemeAdapter
import com.syrovio.keyboard.theme.KeyboardTheme

suspend fun keyboardThemeSaver(context: Context, keyboard: KeyboardTheme) {
    val json = try {
        keyboardThemeAdapter.toJson(keyboard) ?: return
    } catch (_: Exception) {
        return
    }

    context.getAppDataStore2().edit(KeyboardPreferenceWriter(json, null) as suspend (MutablePreferences) -> Unit)
}
