/*
 * Passes 500 and the application to ThemeLoader.loadThemeResources and returns its result.
 */
package wallpaper.search.ui

import android.app.Application
import app.keyboard.bgcache.ThemeLoader

suspend fun shortDelayCoroutine(app: Application): Any? {
    val wait = 500
    return ThemeLoader.loadThemeResources(wait, app)
}
