package com.syrovio.wallpaper.live.service

import app.wallpaper.display.RendererWallpaperService
import app.wallpaper.display.WallpaperRenderer
import video.AppSettings

class VideoViewWallpaperService : RendererWallpaperService() {
    /**
     * Each call builds a new AppSettings for this service.
     */
    override fun createRenderer(): WallpaperRenderer {
        return AppSettings()
    }
}
