package app.colors

import android.content.res.Resources
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import app.icons.Icons
import app.util.formatHexColor

/**
 * Builds the spatial wallpapers from the icon paths. It needs only the resources, to resolve the
 * palette.
 */
class SpatialWallpaperLoader(private val resources: Resources) {

    /**
     * Creates one [SpatialWallpaper] for each icon path, colored with a random palette color.
     *
     * @return A [List] of [SpatialWallpaper] objects.
     */
    suspend operator fun invoke(): List<Any> {
        val colors = ColorPalettes.getMediumColors(resources)
        // One wallpaper per icon path. An empty palette with any icon paths makes random() throw
        // NoSuchElementException.
        return Icons.trimmedList.map { icon ->
            val color = colors.random()
            SpatialWallpaper(
                spatialWallpaperSetting = SpatialWallpaperSetting(
                    formatHexColor(color),
                    icon
                ),
                null,
                lock = Lock.DEFAULT
            )
        }
    }
}
