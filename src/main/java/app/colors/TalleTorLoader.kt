/*
 * Turns each emoticon content string into a white-text art wallpaper. Contents from every loaded
 * emoticon are flattened in order, and each gets a random one- or two-color palette background, a
 * randomized black shadow, and a text size scaled from its widest line. Entries with many lines
 * are locked behind a video.
 */
package app.colors

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import app.emoticon.data.EmoticonLoader
import app.util.DensityUtils
import com.syrovio.maker.config.ArtConfig
import com.syrovio.maker.config.Background
import com.syrovio.maker.config.Shadow
import com.syrovio.maker.config.TalleTor
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Lock
import kotlin.random.Random

/**
 * Creates text [ArtWallpaper] objects from the contents of the loaded emoticons.
 */
class TalleTorLoader(private val context: Context, private val resources: Resources) {
    suspend operator fun invoke(): List<Any> {
        val emoticons = EmoticonLoader.loadEmoticons(1, context)
        val colors = ColorPalettes.getMediumColors(resources)
        // This paint only measures line widths, and its 48 dp size must match the 48 dp numerator
        // of the text-size formula for the scaling ratio to hold.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = DensityUtils.dpToPx(48)
        }

        val wallpapers = emoticons!!.flatMap { it.contents }.toList().map { content ->
            val bgColors = if (Random.nextBoolean()) {
                intArrayOf(colors.random())
            } else {
                // The two random picks can land on the same color.
                intArrayOf(colors.random(), colors.random())
            }
            val text = content.content
            val lines = text.split('\n')
            // The longest line is chosen by measured width, not by character count. Example: at 3x
            // density 48 dp is 144 px. A line measuring 432 px gives 144 * 1080 / 432 * 0.8 = 288.
            val longestLine = lines.maxByOrNull { line -> paint.measureText(line) }.orEmpty()
            // Scale the text so the longest line spans 80% of a 1080 px wide canvas
            val talleTor = TalleTor(
                text = text,
                textColor = Color.WHITE,
                textSize = DensityUtils.dpToPx(48) * 1080 / paint.measureText(longestLine) * 0.8f,
                Paint.Align.LEFT,
                0.5f,
                0.5f,
                0f,
                shadow = Shadow(
                    radius = DensityUtils.dpToPx(2) + 0.05f * Random.nextInt(100),
                    dx = Random.nextInt(2).toFloat(),
                    dy = Random.nextInt(2).toFloat(),
                    shadowColor = Color.BLACK
                )
            )
            // The draw yields 0, 1 or 2, and 2 is mapped to 8, so orientation is 0, 1 or 8 with
            // equal chance.
            val background = Background(
                colors = bgColors,
                orientation = (Random.nextInt(3)).let { if (it == 2) 8 else it },
            )

            // Lines are split on '\n', so "a\nb" counts as 2 lines. Eight or more lines set
            // Lock.VIDEO, and fewer leave the lock null.
            ArtWallpaper(
                artConfig = ArtConfig(
                    background = background,
                    arts = listOf(talleTor)
                ),
                lock = if (lines.size >= 8) Lock.VIDEO else null
            )
        }

        // Output keeps the order of the emoticons and of their contents.
        return wallpapers
    }
}
