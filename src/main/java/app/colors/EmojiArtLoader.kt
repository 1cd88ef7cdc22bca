package app.colors

import android.content.Context
import android.content.res.Resources
import app.emoji.EmojiFilter
import com.syrovio.maker.config.ArtConfig
import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.bumptech.glide.c_2
import kotlin.random.Random

/**
 * Creates [ArtWallpaper] objects from the loaded emojis.
 *
 * Each emoji becomes an [ArtWallpaper] with a one- or two-color background from the palette
 * and the emoji as a pattern.
 *
 * @param context The application context, required for loading the emojis.
 * @param resources The application's [Resources] to access color palette definitions.
 */
class EmojiArtLoader(private val context: Context, private val resources: Resources) {

    /**
     * Loads the emojis and maps each one to an [ArtWallpaper].
     *
     * The pattern type cycles through 0 to 9; types above 3 are locked behind a video.
     *
     * @return A [List] of [ArtWallpaper] objects.
     */
    suspend operator fun invoke(): List<Any> {
        val colors = ColorPalettes.getMediumColors(resources)
        val emojis = EmojiFilter.loadEmojis(context, true)
        // index % 10 repeats 0 to 9. For example, the emoji at index 13 gets type 3 and stays
        // unlocked, while index 14 gets type 4 and is locked. So six of every ten emojis are
        // locked.
        return emojis.mapIndexed { index, emoji ->
            val patternType = index % 10
            // Each branch has an even chance. The two-color branch can draw the same color twice.
            val background = if (Random.nextBoolean()) {
                c_2.background(intArrayOf(colors.random()))
            } else {
                c_2.background(intArrayOf(colors.random(), colors.random()))
            }
            ArtWallpaper(
                artConfig = ArtConfig(
                    background,
                    listOf(EmojiPatternArt(emoji, patternType))
                ),
                null,
                lock = if (patternType > 3) Lock.VIDEO else null,
            )
        }
    }
}
