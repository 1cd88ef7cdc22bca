package cooltext

import app.font.Alphabet
import com.bumptech.glide.c_2

/**
 * Maps the text through the default (unstyled) font, the label a key shows when its theme brings
 * no font of its own.
 */
fun String.applyCoolText(): CharSequence = c_2.styleText(this, Alphabet.defaultFont)
