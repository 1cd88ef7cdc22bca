/*
 * Decides whether an emoji string can be shown, using one of three paths. When the picker reports
 * EmojiCompat as loaded, the string is checked against EmojiCompat's metadata. On API 24 and
 * later, it is checked with a glyph test on a shared TextPaint. On older versions, the glyph test
 * runs after every U+FE0F is stripped.
 */
package app.emoji.support

import android.os.Build
import android.text.TextPaint
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.q_2
import androidx.emoji2.text.t_2
import app.graphics.GlyphChecker
import app.matching.MatchProcessor
import app.util.Checks
import com.syrovio.emoji.emojipicker.EmojiPickerView
import com.google.firebase.messaging.n_2

object EmojiSupport {
    @JvmField
    val paint = TextPaint()

    // Emojis that are retried without the variation selector when they don't render as they are
    @JvmField
    val textEmojis = listOf("⚕\uFE0F", "♀\uFE0F", "♂\uFE0F", "♟\uFE0F", "♾\uFE0F")

    @JvmStatic
    fun isSupported(emoji: String): Boolean {
        return when {
            EmojiPickerView.emojiCompatLoaded -> {
                val compat = EmojiCompat.get()
                // Any load state other than 1 throws, so this path needs EmojiCompat to have
                // finished loading.
                if (compat.loadState != 1) {
                    throw IllegalStateException("Not initialized yet")
                }
                Checks.checkNotNull(emoji, "sequence cannot be null")
                // Walks the sequence through the emoji metadata tree; only an exact match counts as supported
                val processor = compat.e.a as MatchProcessor
                val matcher = q_2((processor.metadataRepo as n_2).v as t_2, false, null)
                val length = emoji.length
                var offset = 0
                var flushedMatches = 0
                // The offset moves forward only on actions 1 and 2, by one or two chars. A
                // surrogate pair such as an emoji above U+FFFF moves it by two.
                while (offset < length) {
                    val codePoint = Character.codePointAt(emoji, offset)
                    val action = matcher.a(codePoint)
                    var metadata = matcher.c.b
                    if (action == 1 || action == 2) {
                        offset += Character.charCount(codePoint)
                    } else if (action == 3) {
                        metadata = matcher.d.b
                        if (metadata.c() <= Int.MAX_VALUE) {
                            flushedMatches++
                        }
                    }
                    metadata?.c()
                }
                // Every condition must hold. Any flushed match before the end means the string is
                // not a single supported sequence.
                flushedMatches == 0 && matcher.a == 2 && matcher.c.b != null &&
                    (matcher.f > 1 || matcher.c()) && matcher.c.b.c() <= Int.MAX_VALUE
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                val renderedEmoji = emoji.takeIf { GlyphChecker.hasGlyph(paint, it) }
                    ?: if (textEmojis.contains(emoji)) {
                        emoji.replace("\uFE0F", "").takeIf { GlyphChecker.hasGlyph(paint, it) }
                    } else {
                        null
                    }
                renderedEmoji != null
            }

            else -> emoji.replace("\uFE0F", "").takeIf { GlyphChecker.hasGlyph(paint, it) } != null
        }
    }
}
