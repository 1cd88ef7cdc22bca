package app.theme.json

import app.json.MoshiProvider
import com.syrovio.keyboard.data.model.Image
import com.syrovio.keyboard.data.model.ImageKeyBg
import com.syrovio.keyboard.theme.KeyboardTheme
import fb.F_2
import fb.l_2
import hb.e

/**
 * Adapters are built once when the file loads and are shared by every caller.
 */
val themeListAdapter: l_2<List<KeyboardTheme>> =
    MoshiProvider.moshi.c(F_2.f(List::class.java, KeyboardTheme::class.java), e.a, null)
val keyboardThemeAdapter: l_2<KeyboardTheme> = MoshiProvider.moshi.a(KeyboardTheme::class.java)
val imageListAdapter: l_2<List<Image>> =
    MoshiProvider.moshi.c(F_2.f(List::class.java, Image::class.java), e.a, null)
val imageKeyBgListAdapter: l_2<List<ImageKeyBg>> =
    MoshiProvider.moshi.c(F_2.f(List::class.java, ImageKeyBg::class.java), e.a, null)

fun parseThemes(json: String): ArrayList<KeyboardTheme>? {
    // Empty input returns null without parsing.
    if (json.isEmpty()) return null
    return try {
        // Themes with type -1 are dropped; a null parse result stays null.
        themeListAdapter.b(json)
            ?.filter { it.type != -1 }
            ?.let { ArrayList(it) }
    } catch (e: Exception) {
        // Any parse error also gives null, so callers cannot tell bad JSON apart from empty input.
        null
    }
}
