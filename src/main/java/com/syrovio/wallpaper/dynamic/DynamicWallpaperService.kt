/*
 * Hands the system wallpaper framework its engine, a host built with this service passed as both
 * of its arguments.
 */
package com.syrovio.wallpaper.dynamic

import android.service.wallpaper.WallpaperService
import app.wallpaper2.WallpaperEngineHost

class DynamicWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngineHost(this, this)
}
