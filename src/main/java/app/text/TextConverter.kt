package app.text

import app.font.Alphabet
import app.fonts.filter.FontSelectionFilter
import com.bumptech.glide.c_2

/**
 * Writes text in the font selected for the keyboard, as the keyboard would type it; with no font
 * selected the default font leaves it as it is.
 */
object TextConverter {
    fun convert(text: CharSequence): CharSequence =
        c_2.styleText(text, FontSelectionFilter.selectedFont ?: Alphabet.DEFAULT)
}
