package wallpaper.search.ui

import Rb.G_2
import Rb.O_2
import android.app.Application
import app.wallpaper.WallpaperListLoader

/**
 * Passes O_2.b and a loader built with 500 and the application to G_2.z, and returns its result.
 */
suspend fun delayedLoadCoroutine(app: Application): Any? {
    val dispatcher = O_2.b
    val task = WallpaperListLoader(500, app, null)
    val result = G_2.z(dispatcher, task)
    return result
}
