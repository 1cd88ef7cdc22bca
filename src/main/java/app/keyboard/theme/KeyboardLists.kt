package app.keyboard.theme

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import com.syrovio.keyboard.theme.KeyboardTheme

/**
 * Reads the stored "applied_keyboards" list; null when it is missing or unreadable.
 */
fun appliedKeyboardsLoader(context: Context): ArrayList<KeyboardTheme>? =
    KeyboardStorage.readList(context, "applied_keyboards")

/**
 * Reads the stored "favorite_keyboards" list; null when it is missing or unreadable.
 */
fun favoriteKeyboardsLoader(context: Context): ArrayList<KeyboardTheme>? =
    KeyboardStorage.readList(context, "favorite_keyboards")

/**
 * Reads the stored "unlocked_keyboards" list; a missing or unreadable list reads as empty.
 */
fun unlockedKeyboardsLoader(context: Context): List<KeyboardTheme> =
    KeyboardStorage.readList(context, "unlocked_keyboards") ?: emptyList()

/**
 * Stores json as the current keyboard inside a DataStore edit.
 */
fun keyboardPreferenceWriter(prefs: MutablePreferences, json: String) {
    prefs[KeyboardStorage.currentKeyboardKey] = json
}
