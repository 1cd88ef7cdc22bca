/*
 * Passes a wallpaper and the given EventBuilder to c_2.putWallpaperParams when invoked.
 */
package app.analytics.events2

import analytics.EventBuilder
import com.syrovio.wallpaper.data.model.Wallpaper
import com.bumptech.glide.c_2

/**
 * Variant only selects a branch and is never written to the builder itself.
 */
internal class WallpaperEvent(
    val wallpaper: Wallpaper,
    val variant: Int,
) : (EventBuilder) -> Unit {
    override operator fun invoke(builder: EventBuilder) {
        // Every variant, including any above 3, makes the same c_2.putWallpaperParams call on the wallpaper.
        when (variant) {
            0 -> c_2.putWallpaperParams(builder, wallpaper)
            1 -> c_2.putWallpaperParams(builder, wallpaper)
            2 -> c_2.putWallpaperParams(builder, wallpaper)
            3 -> c_2.putWallpaperParams(builder, wallpaper)
            else -> c_2.putWallpaperParams(builder, wallpaper)
        }
    }
}
