package app.colors

import android.content.Context
import android.content.res.Resources
import com.bumptech.glide.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads all wallpaper collections of the app into one list.
 *
 * @param context The application context, used for certain loaders that need it.
 * @param resources The application's [Resources]. Required for color resolution.
 */
class WallpaperCatalogLoader(
    private val context: Context,
    private val resources: Resources
) {

    /**
     * Loads the base collections, then the presets and the spatial wallpapers one after
     * another on the IO dispatcher, and joins them into a single list.
     *
     * @return A [List] of all available wallpaper items.
     */
    suspend operator fun invoke(): List<Any> {
        // withContext suspends until the presets are built, so the spatial wallpapers start only
        // after they finish.
        val wallpapers = c_2.colorWallpapers(context, resources) +
                withContext(Dispatchers.IO) { PresetWallpaperLoader(context, resources)() }
        // The result is ordered base collections, then presets, then spatial wallpapers.
        return (wallpapers + withContext(Dispatchers.IO) { SpatialWallpaperLoader(resources)() }).toList()
    }
}
