/*
 * Builds a varied set of dynamic keyboard themes from the medium palette, the icon paths, the
 * basic emoji list and the built-in keyboards. load makes six groups, each mapping one source to
 * themes through createElement, which wraps every result in a DynamicWallpaperSetting with black
 * keys. Fill colors for the icon, emoji and keyboard groups come from random picks, so two calls
 * can give different lists.
 */
package app.keyboard.theme

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import app.colors.ColorPalettes
import app.emoji.EmojiFilter
import app.icons.Icons
import app.util.formatHexColor
import com.bumptech.glide.c_2
import com.syrovio.keyboard.theme.dynamic.DynamicTheme
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.syrovio.wallpaper.dynamic.element.ImageElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ElementLoader(
    private val context: Context,
    private val resources: Resources
) {

    /**
     * Returns 3 × palette size + icon paths + distinct emojis + built-in keyboards themes, in
     * group order; for example, 8 colors, 5 icons, 10 distinct emojis and 2 keyboards give 24 + 5
     * + 10 + 2 = 41 themes.
     */
    suspend fun load(): List<DynamicTheme> {
        val mediumColors = ColorPalettes.getMediumColors(resources)

        // One random value drives the duration and both image sizes of an element.
        val elements1 = mediumColors.map { color ->
            val glyphColors = c_2.colorElements(mediumColors - color)
            val duration = c_2.m()
            createElement(
                fillColor = color,
                glyphColors = glyphColors,
                borderColors = null,
                dynamicImageElements = null,
                duration = duration,
                imageWidth = c_2.o(duration),
                imageHeight = c_2.o(duration)
            )
        }

        val elements2 = mediumColors.map { color ->
            val glyphColors = c_2.iconElements(mediumColors - color, Icons.pathData)
            val duration = c_2.m()
            createElement(
                fillColor = color,
                glyphColors = glyphColors,
                borderColors = null,
                dynamicImageElements = null,
                duration = duration,
                imageWidth = c_2.o(duration),
                imageHeight = c_2.o(duration)
            )
        }

        // Makes one theme per icon path, each with that single icon and a randomly picked fill;
        // random() throws on an empty palette.
        val elements3 = Icons.pathData.map { icon ->
            val color = mediumColors.random()
            val glyphColors = c_2.iconElements(mediumColors - color, listOf(icon))
            val duration = c_2.m()
            createElement(
                fillColor = color,
                glyphColors = glyphColors,
                borderColors = null,
                dynamicImageElements = null,
                duration = duration,
                imageWidth = c_2.o(duration),
                imageHeight = c_2.o(duration)
            )
        }

        val emojis = EmojiFilter.loadEmojis(context, useBasic = true)

        // Makes one theme per palette color, each carrying the whole emoji list, duplicates
        // included.
        val elements4 = mediumColors.map { color ->
            val duration = c_2.m()
            createElement(
                fillColor = color,
                glyphColors = null,
                borderColors = c_2.emojiElements(emojis),
                dynamicImageElements = null,
                duration = duration,
                imageWidth = c_2.o(duration),
                imageHeight = c_2.o(duration)
            )
        }

        // distinct gives one theme per unique emoji, so an emoji that appears twice in the list
        // yields only one theme.
        val elements5 = emojis.distinct().map { emoji ->
            val color = mediumColors.random()
            val borderColors = c_2.emojiElements(listOf(emoji))
            val duration = c_2.m()
            createElement(
                fillColor = color,
                glyphColors = null,
                borderColors = borderColors,
                dynamicImageElements = null,
                duration = duration,
                imageWidth = c_2.o(duration),
                imageHeight = c_2.o(duration)
            )
        }

        // The built-in keyboard lookup runs on the IO dispatcher, and load suspends until it
        // returns.
        val dynamicElements = withContext(Dispatchers.IO) {
            builtInKeyboardsLoader(context)
        }

        // A null result from the loader gives no themes here instead of failing the whole load.
        val elements6 = dynamicElements?.map { builtInKeyboard ->
            val color = mediumColors.random()
            val imageElements = builtInKeyboard.imageElements
            val duration = c_2.m()
            createElement(
                fillColor = color,
                glyphColors = null,
                borderColors = null,
                dynamicImageElements = imageElements,
                duration = duration,
                imageWidth = c_2.o(duration),
                imageHeight = c_2.o(duration)
            )
        } ?: emptyList()

        // Concatenation keeps the group order, so plain color themes come first and built-in
        // keyboard themes last.
        return elements1 + elements2 + elements3 + elements4 + elements5 + elements6
    }

    /**
     * One dynamic keyboard theme: a background of [fillColor] moving the given color, emoji or
     * image elements in motion mode [duration] (0 bouncing, 1 sensor, 2 passive) with the
     * bouncing padding [imageWidth] x [imageHeight]. Keys are black, as in SpatialThemesBuilder.
     */
    private fun createElement(
        fillColor: Int,
        glyphColors: List<ColorElement>?,
        borderColors: List<EmojiElement>?,
        dynamicImageElements: List<ImageElement>?,
        duration: Int,
        imageWidth: Float,
        imageHeight: Float
    ): DynamicTheme = DynamicTheme(
        DynamicWallpaperSetting(
            "#%X".format(fillColor), null, glyphColors, dynamicImageElements, borderColors,
            duration, imageWidth, imageHeight
        ),
        formatHexColor(Color.BLACK)
    )
}
