/*
 * Supplies the system wallpaper service with a VideoWallpaperEngine, passing this service as both
 * constructor arguments.
 */
package com.syrovio.wallpaper.video

import android.service.wallpaper.WallpaperService
import app.background.VideoWallpaperEngine

class VideoWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return VideoWallpaperEngine(this, this)
    }
}
