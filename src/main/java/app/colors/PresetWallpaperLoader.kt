package app.colors

import android.content.Context
import android.content.res.Resources
import app.emoji.EmojiFilter
import app.icons.Icons
import app.keyboard.theme.builtInKeyboardsLoader
import app.util.DensityUtils
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import com.syrovio.wallpaper.dynamic.element.ColorElement
import com.syrovio.wallpaper.dynamic.element.EmojiElement
import com.bumptech.glide.c_2
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the preset dynamic wallpapers from the color palette, the icon paths,
 * the emojis and the dynamic element assets.
 *
 * @param context The application context.
 * @param resources The application's [Resources] to access color definitions.
 */
class PresetWallpaperLoader(
    private val context: Context,
    private val resources: Resources
) {

    /**
     * Builds every preset wallpaper group and returns them as one list.
     *
     * @return A [List] of all built wallpaper items.
     */
    suspend operator fun invoke(): List<Any> {
        // Every palette color yields one group in each of the first, second and fifth sections
        // below. An empty palette makes the random() calls further down throw
        // NoSuchElementException.
        val primaryColors = ColorPalettes.getMediumColors(resources)

        // One group per palette color, with elements built from the remaining colors
        val groups = primaryColors.map { bg ->
            val otherColors = primaryColors - bg
            // minus removes only the first occurrence of bg, so a duplicate of bg in the palette
            // can still reach the elements.
            val elements = c_2.colorElements(otherColors)
            val id = c_2.m()
            c_2.colorElementsWallpaper(bg, elements, id, c_2.o(id), c_2.o(id))
        }

        // One group per palette color, with elements built from the remaining colors and the icon paths
        val iconGroups = primaryColors.map { bg ->
            val otherColors = primaryColors - bg
            val elements = c_2.iconElements(otherColors, Icons.trimmedList)
            val id = c_2.m()
            c_2.colorElementsWallpaper(bg, elements, id, c_2.o(id), c_2.o(id))
        }

        // One group per icon path, filled with 5 to 9 randomly sized color elements
        val solidColorGroups = Icons.trimmedList.map { path ->
            val bg = primaryColors.random()
            // With a one-color palette otherColors is empty, and otherColors.random() throws
            // NoSuchElementException.
            val otherColors = primaryColors - bg
            val iconGroup = mutableListOf<ColorElement>()
            // The upper bound is exclusive, so each group gets 5 to 9 elements.
            repeat(Random.nextInt(5, 10)) {
                // 100..199 / 1000 gives 0.100 to 0.199 of the screen width. For example, 150 on a
                // 1080 px screen gives 162 px, used for both width and height.
                val size = Random.nextInt(100, 200) / 1000f * DensityUtils.screenWidth
                iconGroup += ColorElement(
                    "#%X".format(otherColors.random()),
                    size,
                    size,
                    pathData = path
                )
            }
            val id = c_2.m()
            c_2.colorElementsWallpaper(bg, iconGroup, id, c_2.o(id), c_2.o(id))
        }

        val emojis = EmojiFilter.loadEmojis(context, true)

        // One group per palette color, all built from the same emoji collection.
        val emojiGroup = primaryColors.map { bg ->
            val id = c_2.m()
            c_2.emojiElementsWallpaper(bg, c_2.emojiElements(emojis), id, c_2.o(id), c_2.o(id))
        }

        // One group per emoji, filled with 5 to 9 randomly sized copies of it
        val emojiElementGroup = emojis.toList().map { emoji ->
            val bg = primaryColors.random()
            val iconGroup = mutableListOf<EmojiElement>()
            repeat(Random.nextInt(5, 10)) {
                // 100..149 / 1000 gives 0.100 to 0.149 of the screen width. For example, 120 on a
                // 1080 px screen gives a scaleFactor of 129.6.
                val size = Random.nextInt(100, 150) / 1000f * DensityUtils.screenWidth
                iconGroup += EmojiElement(
                    emoji = emoji,
                    textSize = size
                )
            }
            val id = c_2.m()
            c_2.emojiElementsWallpaper(bg, iconGroup, id, c_2.o(id), c_2.o(id))
        }

        val assetElements: List<DynamicElement>? = withContext(Dispatchers.IO) { builtInKeyboardsLoader(context) }

        // A null result from builtInKeyboardsLoader adds no asset wallpapers.
        val dynamicWallpapers = assetElements?.map { dw ->
            val bg = primaryColors.random()
            val id = c_2.m()
            val setting = DynamicWallpaperSetting(
                "#%X".format(bg),
                null,
                imageElements = dw.imageElements,
                mode = id,
                kx = c_2.o(id),
                ky = c_2.o(id)
            )
            // Every asset-based wallpaper is locked behind a video.
            DynamicWallpaper(setting, title = dw.title, lock = Lock.VIDEO)
        } ?: emptyList()

        // The list keeps this order: palette groups, icon groups, icon color groups, emoji groups,
        // per-emoji groups, then asset wallpapers.
        val allWallpapers = groups +
                iconGroups +
                solidColorGroups +
                emojiGroup +
                emojiElementGroup +
                dynamicWallpapers

        return allWallpapers
    }
}
