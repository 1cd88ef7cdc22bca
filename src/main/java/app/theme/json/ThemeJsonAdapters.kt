/*
 * Builds Moshi adapters for keyboard theme data once, from the shared WallpaperJsonCodec.moshi,
 * and parses a JSON array of themes into a mutable list.
 */
package app.theme.json

import app.loader.WallpaperJsonCodec
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.data.model.ImageKeyBg
import com.syrovio.keyboard.theme.KeyboardTheme
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util

/**
 * The list types are described with Types.newParameterizedType because a class literal cannot
 * carry the element type.
 */
val themeListAdapter: JsonAdapter<List<KeyboardTheme>> =
    WallpaperJsonCodec.moshi.adapter(Types.newParameterizedType(List::class.java, KeyboardTheme::class.java), Util.NO_ANNOTATIONS, null)
val keyboardThemeAdapter: JsonAdapter<KeyboardTheme> = WallpaperJsonCodec.moshi.adapter(KeyboardTheme::class.java)
val imageListAdapter: JsonAdapter<List<Image>> =
    WallpaperJsonCodec.moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), Util.NO_ANNOTATIONS, null)
val imageKeyBgListAdapter: JsonAdapter<List<ImageKeyBg>> =
    WallpaperJsonCodec.moshi.adapter(Types.newParameterizedType(List::class.java, ImageKeyBg::class.java), Util.NO_ANNOTATIONS, null)

/**
 * Returns null for an empty string, a JSON null or any parse exception. Otherwise it drops themes
 * whose type is -1, so [{type:0},{type:-1},{type:2}] gives a two-item list.
 */
fun parseThemes(json: String): ArrayList<KeyboardTheme>? {
    if (json.isEmpty()) return null
    return try {
        themeListAdapter.fromJson(json)
            ?.filter { it.type != -1 }
            ?.let { ArrayList(it) }
    } catch (e: Exception) {
        null
    }
}
