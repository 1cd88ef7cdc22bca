package app.wallpaper.display

import app.background.VideoPlayer
import app.renderer.SpatialPlayer
import app.wallpaper2.DynamicPlayer
import preview.WallpaperHolder

/**
 * Builds the holders of a view wallpaper service; [kind] is the WallpaperHolder kind (0 dynamic,
 * 1 spatial, anything else video) and picks the setting store it reads.
 */
class WallpaperHolderFactory(private val kind: Int) : WallpaperRenderer {

    override fun createHolder(isPreview: Boolean): WallpaperHolder {
        val settings = when (kind) {
            0 -> DynamicPlayer.player
            1 -> SpatialPlayer.player
            else -> VideoPlayer.player
        }
        return WallpaperHolder(isPreview, settings, kind)
    }
}
