/*
 * Wallpaper engine that reports wallpaper colors taken from the service renderer's color.
 */
package app.renderer

import android.app.WallpaperColors
import android.content.Context
import android.graphics.Color
import android.os.Build
import app.wallpaper3.LiveWallpaperEngine
import com.syrovio.wallpaper.spatial.SpatialWallpaperService

/**
 * 自定义动态壁纸引擎
 */
class PathWallpaperEngine constructor(service: SpatialWallpaperService, context: Context) : LiveWallpaperEngine(service, context) {
    val service2 = service

    /**
     * WallpaperColors is only built on API 27 (O_MR1) and up, and only when the service has a
     * renderer; every other case returns null.
     */
    override fun onComputeColors(): WallpaperColors? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            service2.renderer?.let {
                val color: Int = it.color
                return WallpaperColors(Color.valueOf(color), null, null)
            }
        }

        return null
    }

}
