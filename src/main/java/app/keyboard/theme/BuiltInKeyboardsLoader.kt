/*
 * Parses the built_in_keyboards raw resource into dynamic elements and returns null, not an empty
 * list, when the resource cannot be read, is empty or fails to parse.
 */
package app.keyboard.theme

import android.content.Context
import app.loader.WallpaperJsonCodec
import app.util.readRawResourceText
import com.syrovio.wallpaper.data.model.DynamicElement

suspend fun builtInKeyboardsLoader(context: Context): List<DynamicElement>? {
    val json = try {
        readRawResourceText(context, R.raw.built_in_keyboards)
    } catch (_: Exception) {
        return null
    }

    if (json.isEmpty()) return null

    return try {
        WallpaperJsonCodec.dynamicElementListAdapter.fromJson(json)
    } catch (_: Exception) {
        null
    }
}
