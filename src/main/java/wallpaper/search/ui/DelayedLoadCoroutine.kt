package wallpaper.search.ui

import android.app.Application
import app.wallpaper.loadWallpaperList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads wallpaper list 500 for the application on Dispatchers.IO, and returns its result.
 */
suspend fun delayedLoadCoroutine(app: Application): Any? {
    val dispatcher = Dispatchers.IO
    val result = withContext(dispatcher) { loadWallpaperList(500, app) }
    return result
}
