package app.emoji

import android.content.Context
import app.util.readRawResourceText
import com.syrovio.setting.R

/** The emojis that the makers' emoji patterns and elements are drawn from (res/raw/emojis, one a line). */
object EmojiFilter {

    /** The bundled emojis; with [useBasic], only those of one code point (no skin tones, flags or joined sequences). */
    fun loadEmojis(context: Context, useBasic: Boolean): List<String> =
        readRawResourceText(context, R.raw.emojis).lines().map { it.trim() }.filter { it.isNotEmpty() }
            .filter { !useBasic || it.codePointCount(0, it.length) == 1 }
}
