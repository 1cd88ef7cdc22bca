/*
 * Stores font as JSON under currentFontKey, the entry loadCurrentFont reads back; if encoding
 * throws, nothing is written and the stored value stays.
 */
package app.zallerio.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.syrovio.zallerio.ZalleRio
import app.data.store.appDataStore
import app.font.ZalleRioAdapters

suspend fun saveFontJson(context: Context, font: ZalleRio) {
    val json = try { ZalleRioAdapters.fontAdapter.toJson(font) } catch (e: Exception) { null }
    if (json == null) return
    context.appDataStore.edit { it[ZalleRioStorage.currentFontKey] = json }
}
