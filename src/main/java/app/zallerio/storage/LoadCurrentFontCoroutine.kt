/*
 * Reads the current font from the app preference store by taking the first emitted snapshot and
 * decoding the JSON stored under currentFontKey.
 */
package app.zallerio.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import com.syrovio.zallerio.ZalleRio
import app.data.store.appDataStore
import app.font.ZalleRioAdapters
import kotlinx.coroutines.flow.firstOrNull

suspend fun loadCurrentFont(context: Context): ZalleRio? {
    val flow = context.appDataStore.data
    val prefs: Preferences? = flow.firstOrNull()
    val json = prefs?.get(ZalleRioStorage.currentFontKey)
    // Absent or empty stored text means there is no current font; a decode exception below also
    // gives null.
    if (json.isNullOrEmpty()) return null
    return try {
        ZalleRioAdapters.fontAdapter.fromJson(json)
    } catch (e: Exception) {
        null
    }
}
