/*
 * Keeps font lists as JSON files under the app's files directory and holds the preference key for
 * the current font; the applied and unlocked list functions read and write through readFontList
 * and writeFontList.
 */
package app.zallerio.storage

import android.content.Context
import app.font.ZalleRioAdapters
import androidx.datastore.preferences.core.stringPreferencesKey
import com.syrovio.zallerio.ZalleRio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object ZalleRioStorage {
    val currentFontKey = stringPreferencesKey("current_cool_font")

    // Reads the applied fonts list on the IO dispatcher
    suspend fun loadFontsAsync(context: Context): List<ZalleRio>? = withContext(Dispatchers.IO) {
        readFontList(context, "applied_cool_fonts")
    }

    /**
     * Gives null when the file is missing, empty or unreadable, but an empty list when its JSON
     * fails to parse or decodes to null.
     */
    fun readFontList(context: Context, relativePath: String): List<ZalleRio>? {
        return try {
            val file = File(context.filesDir, relativePath)
            if (!file.exists()) return null
            val text = file.readText()
            text.takeIf { it.isNotEmpty() }?.let { t ->
                try { ZalleRioAdapters.fontListAdapter.fromJson(t) ?: emptyList() } catch (e: Exception) { emptyList() }
            }
        } catch (e: Exception) {
            null
        }
    }

    fun writeFontList(context: Context, fonts: ArrayList<ZalleRio>, relativePath: String): Boolean {
        return try {
            val file = File(context.filesDir, relativePath)
            // An empty list deletes the file rather than writing it, so a later read returns null;
            // true comes back even if the delete fails.
            if (fonts.isEmpty()) {
                file.delete()
                return true
            }
            // An encoding failure writes empty text, which readFontList later treats as a missing
            // list.
            val json = try { ZalleRioAdapters.fontListAdapter.toJson(fonts) } catch (e: Exception) { "" }
            file.writeText(json)
            true
        } catch (e: Exception) {
            false
        }
    }
}

/**
 * The unlocked fonts, read like the applied list; a missing or unreadable file gives an empty
 * list.
 */
fun loadUnlockedFonts(context: Context): List<ZalleRio> =
    ZalleRioStorage.readFontList(context, "unlocked_cool_fonts") ?: emptyList()
