package app.colors

import android.content.res.Resources
import com.syrovio.maker.config.ArtConfig
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.Lock
import com.bumptech.glide.c_2

/**
 * Creates [ArtWallpaper] objects that consist of a background only.
 *
 * Each palette color is paired with a random palette color to form a two-color background.
 *
 * @param resources The application's [Resources] to access color palette definitions.
 */
class ColorArtLoader(private val resources: Resources) {

    /**
     * Builds one two-color background wallpaper for each color in the medium tone palette.
     *
     * @return A [List] of background-only [ArtWallpaper] objects.
     */
    suspend operator fun invoke(): List<Any> {
        // An empty palette yields an empty list, and random() is never reached.
        val colors = ColorPalettes.getMediumColors(resources)
        return colors.map {
            // The second color is drawn from the whole palette and may equal the first.
            ArtWallpaper(
                artConfig = ArtConfig(
                    c_2.background(intArrayOf(it, colors.random()))
                ),
                null,
                lock = Lock.DEFAULT
            )
        }
    }
}
