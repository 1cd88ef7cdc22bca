/*
 * Moves font to the front of the applied list, removing its earlier copy found by equals, and
 * returns whether writing the list back succeeded.
 */
package app.zallerio.storage

import android.content.Context
import com.syrovio.zallerio.ZalleRio

suspend fun saveAppliedFont(context: Context, font: ZalleRio): Boolean {
    val current = ZalleRioStorage.loadFontsAsync(context)
    val list: ArrayList<ZalleRio> = if (current != null) ArrayList(current) else ArrayList()
    val index = list.indexOf(font)
    if (index != -1) list.removeAt(index)
    list.add(0, font)
    return ZalleRioStorage.writeFontList(context, list, "applied_cool_fonts")
}
