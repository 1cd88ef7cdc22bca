package emoji.loader

import android.icu.lang.UCharacter
import android.icu.lang.UProperty

/**
 * The variants of the emoji the picker shows: an emoji that takes a skin-tone modifier has its
 * base followed by one variant per skin tone. Each of them, base or variant, looks up the same
 * list, so the first entry is always the base.
 */
internal object BundledEmojiListLoader {

    /** The variant lists by emoji; null until [load] has run. */
    @Volatile
    var emojiVariants: Map<String, List<String>>? = null
        private set

    /** Fitzpatrick modifiers U+1F3FB to U+1F3FF, light to dark. */
    private val SKIN_TONES = 0x1F3FB..0x1F3FF

    fun load(emojis: List<String>) {
        val variants = HashMap<String, List<String>>()
        for (emoji in emojis) {
            val codePoint = emoji.codePointAt(0)
            // Only a single code point that is an emoji modifier base has skin-tone variants.
            if (emoji.length != Character.charCount(codePoint) ||
                !UCharacter.hasBinaryProperty(codePoint, UProperty.EMOJI_MODIFIER_BASE)) continue
            val list = listOf(emoji) + SKIN_TONES.map { emoji + String(Character.toChars(it)) }
            list.forEach { variants[it] = list }
        }
        emojiVariants = variants
    }
}
