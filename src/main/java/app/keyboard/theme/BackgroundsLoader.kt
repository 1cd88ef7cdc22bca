/*
 * Reads the key_bgs asset and parses it into key backgrounds; an empty, unreadable or malformed
 * asset yields an empty list.
 */
package app.keyboard.theme

import android.content.Context
import app.theme.json.imageKeyBgListAdapter
import app.util.readAssetText
import com.syrovio.keyboard.data.model.ImageKeyBg

suspend fun backgroundsLoader(context: Context): List<ImageKeyBg?> {
    return try {
        val json = readAssetText(context, "key_bgs")
        var list: List<ImageKeyBg?>? = null
        if (json.isNotEmpty()) {
            try {
                list = imageKeyBgListAdapter.fromJson(json)
            } catch (_: Exception) {
            }
        }
        list ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }
}
