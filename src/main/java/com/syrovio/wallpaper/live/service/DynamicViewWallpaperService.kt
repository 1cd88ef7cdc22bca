package com.syrovio.wallpaper.live.service

import app.wallpaper.display.RendererWallpaperService
import app.wallpaper.display.WallpaperRenderer
import dynamic.WallpaperSetter

class DynamicViewWallpaperService : RendererWallpaperService() {

    /**
     * Each call builds a new WallpaperSetter for this service.
     */
    override fun createRenderer(): WallpaperRenderer {
        return WallpaperSetter()
    }
}
