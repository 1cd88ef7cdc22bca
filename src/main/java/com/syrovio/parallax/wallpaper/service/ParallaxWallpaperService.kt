/*
 * Wallpaper service that answers each engine request with a new WallpaperEngineHost built from
 * this service.
 */
package com.syrovio.parallax.wallpaper.service

import android.service.wallpaper.WallpaperService
import app.wallpaper2.WallpaperEngineHost

class ParallaxWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return  WallpaperEngineHost(this, this)
    }
}
