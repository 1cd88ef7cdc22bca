/*
 * Returns the coolFonts of the pack in the local_fonts raw resource; a read error, empty text, bad
 * JSON or a null pack each give an empty list.
 */
package app.zallerio.storage

import android.content.Context
import app.R
import app.font.ZalleRioAdapters
import app.util.readRawResourceText
import com.syrovio.zallerio.ZalleRio

suspend fun loadLocalFonts(context: Context): List<ZalleRio> {
    return try {
        val jsonText = readRawResourceText(context, R.raw.local_fonts)
        val pack = jsonText.takeIf { it.isNotEmpty() }?.let { text ->
            try { ZalleRioAdapters.fontPackAdapter.fromJson(text) } catch (e: Exception) { null }
        }
        pack?.coolFonts ?: emptyList()
    } catch (e: Exception) { emptyList() }
}
