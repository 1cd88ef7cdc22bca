package app.wallpaper.display

import preview.WallpaperHolder

/**
 * Builds the holder of the view a RendererWallpaperService engine shows, one per engine.
 */
interface WallpaperRenderer {

    fun createHolder(isPreview: Boolean): WallpaperHolder
}
