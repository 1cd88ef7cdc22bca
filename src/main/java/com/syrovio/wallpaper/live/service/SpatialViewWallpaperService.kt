package com.syrovio.wallpaper.live.service

import app.wallpaper.display.RendererWallpaperService
import app.wallpaper.display.WallpaperRenderer
import spatial.SpanHolder

class SpatialViewWallpaperService : RendererWallpaperService() {

    /**
     * Each call builds a new SpanHolder for this service.
     */
    override fun createRenderer(): WallpaperRenderer {
        return SpanHolder(0)
    }
}
