/*
 * Stores theme lists as JSON files in the app's private files directory under names such as
 * applied_keyboards, and holds the preferences key for the current keyboard.
 */
package app.keyboard.theme

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.theme.json.parseThemes
import app.theme.json.themeListAdapter
import androidx.datastore.preferences.core.stringPreferencesKey
import com.syrovio.keyboard.theme.KeyboardTheme
import java.io.File

object KeyboardStorage {

    @JvmField
    val currentKeyboardKey: Preferences.Key<String> =
        stringPreferencesKey("current_keyboard")

    @JvmStatic
    fun readList(context: Context, fileName: String): ArrayList<KeyboardTheme>? {
        return try {
            val file = File(context.filesDir, fileName)
            // A missing file gives null, which is different from an empty list.
            if (!file.exists()) return null

            val json = file.readText()
            parseThemes(json)

        } catch (e: Exception) {
            null
        }
    }

    fun writeList(context: Context, list: ArrayList<KeyboardTheme>, fileName: String): Boolean {
        return try {
            val file = File(context.filesDir, fileName)

            // An empty list deletes the file instead of writing "[]", so a later readList returns
            // null.
            if (list.isEmpty()) {
                file.delete()
            } else {
                val json = try {
                    themeListAdapter.toJson(list)
                } catch (_: Exception) {
                    ""
                }

                file.writeText(json)
            }

            // Reports success whenever no exception escapes, including the delete path.
            true
        } catch (e: Exception) {
            false
        }
    }
}
