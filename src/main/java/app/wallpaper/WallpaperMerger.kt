package app.wallpaper

import android.content.Context
import android.content.res.Resources
import app.colors.ColorArtLoader
import app.colors.EmojiArtLoader
import app.colors.TalleTorLoader

/**
 * The art wallpaper list (ArtWallpaper's type 9): the text, emoji and colour art wallpapers of
 * lists 1, 7 and 10 joined in that order.
 */
class WallpaperMerger(private val context: Context, private val resources: Resources) {

    suspend operator fun invoke(): List<Any> =
        TalleTorLoader(context, resources)() + EmojiArtLoader(context, resources)() + ColorArtLoader(resources)()
}
