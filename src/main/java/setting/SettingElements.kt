package setting

import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import element.ArtElement

/** All elements of a dynamic wallpaper setting: colour, then image, then emoji elements. */
fun DynamicWallpaperSetting.elementsOf(): List<ArtElement> =
    colorElements.orEmpty() + imageElements.orEmpty() + emojiElements.orEmpty()
