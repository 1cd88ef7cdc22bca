package app.wallpaper.edit

import android.app.Activity
import android.content.Intent
import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.wallpaper.data.model.ArtWallpaper
import com.syrovio.wallpaper.data.model.DynamicWallpaper
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.maker.art.ArtWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.color.ColorWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.dynamic.DynamicWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.emoji.EmojiWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.panorama.PanoramaWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.parallax.ParallaxWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.spatial.SpatialWallpaperMakerActivity
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity

/**
 * Opens the maker that edits a wallpaper; each maker reads it from the "wallpaper" extra. Art
 * wallpapers go to the emoji maker when they hold an emoji pattern, to the colour maker when
 * they hold only a background, and to the art maker otherwise. A type without a maker opens
 * nothing. lockScreen is the screen picked in the detail screen's popup; no maker reads it.
 */
object WallpaperSetter {

    @JvmStatic
    fun open(activity: Activity, wallpaper: Wallpaper, lockScreen: Boolean) {
        val maker = when (wallpaper) {
            is ArtWallpaper -> when {
                wallpaper.artConfig.arts?.any { it is EmojiPatternArt } == true -> EmojiWallpaperMakerActivity::class.java
                wallpaper.artConfig.arts.isNullOrEmpty() -> ColorWallpaperMakerActivity::class.java
                else -> ArtWallpaperMakerActivity::class.java
            }
            is DynamicWallpaper -> DynamicWallpaperMakerActivity::class.java
            is ParallaxWallpaper -> ParallaxWallpaperMakerActivity::class.java
            is PanoramaWallpaper -> PanoramaWallpaperMakerActivity::class.java
            is SpatialWallpaper -> SpatialWallpaperMakerActivity::class.java
            is VideoWallpaper -> VideoWallpaperMakerActivity::class.java
            else -> return
        }
        activity.startActivity(
            Intent(activity, maker).putExtra("wallpaper", wallpaper)
        )
    }
}
