/*
 * Appends font to the unlocked list unless an entry with the same key is present, reading on the
 * IO dispatcher; returns writeFontList's result, or true when already unlocked.
 */
package app.zallerio.storage

import android.content.Context
import com.syrovio.zallerio.ZalleRio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unlockFont(context: Context, font: ZalleRio): Boolean {
    val current = withContext(Dispatchers.IO) { loadUnlockedFonts(context) }
    val list = ArrayList(current)
    // Already unlocked: nothing to write
    if (list.isNotEmpty() && list.any { it.key == font.key }) return true
    list.add(font)
    return ZalleRioStorage.writeFontList(context, list, "unlocked_cool_fonts")
}
