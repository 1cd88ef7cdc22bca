/*
 * Wraps ThemeApi calls made through the shared ApiProvider client and turns any thrown exception
 * into a null result. Callers therefore check for null instead of catching errors. Versioned
 * lookups build their page key from a fixed prefix and the number.
 */
package app.api

import com.syrovio.keyboard.data.model.Image
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.Wallpaper

object ThemeRepository {

    suspend fun fetchWallpapers(version: Int): List<Wallpaper>? {
        return try {
            // For example, version 3 requests the page key "wallpapers_3".
            ApiProvider.getApi().getWallpapers("wallpapers_$version")
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchWallpaper(key: String): Wallpaper? {
        return try {
            ApiProvider.getApi().getWallpaper(key)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchImages(key: String): List<Image>? {
        return try {
            ApiProvider.getApi().getImages(key)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun fetchDynamicElements(version: Int): List<DynamicElement>? {
        return try {
            ApiProvider.getApi().getDynamicElements("dynamic_elements_$version")
        } catch (e: Exception) {
            null
        }
    }
}
