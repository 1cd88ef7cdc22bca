package app.keyboard.theme

import android.content.Context
import app.theme.json.ThemeJsonAdapters
import app.util.readAssetText

/**
 * Never returns null. A read or parse failure gives an empty list, but individual entries may be
 * null.
 */
suspend fun backgroundsLoader(context: Context): List<ImageKeyBg?> {
    return try {
        val json = readAssetText(context, "key_bgs")
        var list: List<ImageKeyBg?>? = null
        if (json.isNotEmpty()) {
            try {
                list = ThemeJsonAdapters.keyBgListAdapter.fromJson(json)
            } catch (_: Exception) {
            }
        }
        list ?: emptyList()
    } catch (_: Exception) {
        emptyList()
    }
}
