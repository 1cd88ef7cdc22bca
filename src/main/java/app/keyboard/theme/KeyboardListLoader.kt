/*
 * Picks the theme list for a category code: 101 loads applied and 102 loads favorite keyboards on
 * the IO dispatcher, and a null result becomes an empty list.
 */
package app.keyboard.theme

import android.content.Context
import app.theme.json.parseThemes
import app.util.readAssetText
import app.util3.MiscUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun keyboardListLoader(category: Int, context: Context): List<*> {
    return when (category) {
        101 -> withContext(Dispatchers.IO, AppliedKeyboardsLoader(context, null) as suspend CoroutineScope.() -> List<*>?)
            ?: emptyList()
        102 -> withContext(Dispatchers.IO, FavoriteKeyboardsLoader(context, null) as suspend CoroutineScope.() -> List<*>?)
            ?: emptyList()
        else -> {
            // Any other category reads an asset whose name is built from the number, keyboards_
            // and .json; a read failure or a null parse returns an empty list.
            val fileName = MiscUtils.concatIntAndStrings(category, "keyboards_", ".json")
            val assetJson = try {
                readAssetText(context, fileName)
            } catch (_: Exception) {
                return emptyList<Any>()
            }
            parseThemes(assetJson) ?: emptyList()
        }
    }
}
