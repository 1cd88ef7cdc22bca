package com.syrovio.wallpaper.live.service

import app.wallpaper.display.RendererWallpaperService
import app.wallpaper.display.WallpaperRenderer
import app.wallpaper.display.WallpaperHolderFactory

class VideoViewWallpaperService : RendererWallpaperService() {
    /**
     * Each call builds a new holder factory for this service.
     */
    override fun createRenderer(): WallpaperRenderer {
        return WallpaperHolderFactory(2)
    }
}
