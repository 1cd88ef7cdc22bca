/*
 * Loads the data behind the wallpaper screens: ad config, dynamic elements, tabs, images, a
 * recommendation key and one wallpaper. Most loaders try one source and use a bundled or local one
 * when the first yields null. The recommendation is tracked with a shown flag in the app
 * DataStore.
 */
package app.wallpaper

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.api.AdConfigParser
import app.api.ApiRequestSender
import app.api.HomeTabsLoader
import app.api.RemoteConfigHelper
import app.api.ThemeRepository
import app.colors.loadLocalDynamicElements
import app.colors.loadLocalImages
import app.colors.WallpaperFiles
import app.data.store.getAppDataStore2
import app.icons.CodeLists
import com.bumptech.glide.Glide
import com.syrovio.adhub.config.AdConfig
import com.syrovio.keyboard.data.model.Image
import com.syrovio.wallpaper.data.model.DynamicElement
import com.syrovio.wallpaper.data.model.Tab
import com.syrovio.wallpaper.data.model.Wallpaper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * The wallpaper set by loadCurrentWallpaper stays until the main screen takes it and clears it.
 */
object WallpaperRepository {
    
    /**
     * Set only by loadCurrentWallpaper, which may also set it to null when the fetch returns
     * nothing.
     */
    var currentWallpaper: Wallpaper? = null
    
    suspend fun loadAdConfig(context: Application): AdConfig? {
        // The request object runs as the block on the IO dispatcher; a null result falls through
        // to the bundled config.
        val configjson = withContext(Dispatchers.IO, ApiRequestSender("ad_config", null) as suspend CoroutineScope.() -> AdConfig?)
        
        return configjson ?: withContext(Dispatchers.IO) {
            AdConfigParser.loadBundled(context)
        }
    }
    
    suspend fun loadWallpapers(context: Application, type: Int): List<DynamicElement> {
        return ThemeRepository.fetchDynamicElements(type) 
            ?: withContext(Dispatchers.IO) {
                // The local read runs only when the remote result is null; if it is null too,
                // callers get an empty list.
                loadLocalDynamicElements(type, context)
            } ?: emptyList()
    }
    
    suspend fun loadTabs(context: Application, functionType: String): List<Tab> {
        return withContext(Dispatchers.IO) {
            HomeTabsLoader.load(functionType)
        } ?: when (functionType) {
            "kb" -> CodeLists.primaryCodes.map { 
                Tab(it, WallpaperFiles.categoryTitle(context, it))
            }
            "wp" -> CodeLists.secondaryCodes.map {
                Tab(it, WallpaperFiles.categoryTitle(context, it))
            }
            else -> emptyList()
        }
    }
    
    suspend fun loadWallpapersOfType(context: Context, wallpaperType: String): List<Image> {
        return ThemeRepository.fetchImages(wallpaperType)
            ?: withContext(Dispatchers.IO) {
                // Unlike loadWallpapers there is no empty-list default, so the non-null return
                // type relies on this local result.
                loadLocalImages(context, wallpaperType)
            }
    }
    
    suspend fun getUnshownRecommend(application: Application): String? {
        val recommendKey = RemoteConfigHelper.getString("wallpaper_recommend")
        
        // An empty remote value means no recommendation, and nothing is written.
        if (recommendKey.isEmpty()) return null
        
        val shownKey = booleanPreferencesKey("${recommendKey}_shown")
        val dataStore = application.getAppDataStore2()
        val shown = dataStore.data.first()[shownKey]
        dataStore.edit { prefs ->
            prefs[shownKey] = true
        }
        
        // The flag was read before the edit, so the first call for a key returns it and later
        // calls return null.
        return if (shown != true) recommendKey else null
    }
    
    /**
     * Downloads the images into Glide's cache, off the main thread, so they show at once later.
     * An image that fails to download is skipped.
     */
    suspend fun loadBackgroundImages(urls: List<String>, context: Context) {
        withContext(Dispatchers.IO) {
            for (url in urls) {
                try {
                    // get() blocks the IO thread until each download ends, so the URLs load one at
                    // a time in list order.
                    Glide.with(context).downloadOnly().load(url).submit().get()
                } catch (_: Exception) {
                }
            }
        }
    }

    suspend fun loadCurrentWallpaper(wallpaperName: String?) {
        // A null or empty name leaves the current wallpaper unchanged.
        if (wallpaperName.isNullOrEmpty()) return
        currentWallpaper = ThemeRepository.fetchWallpaper(wallpaperName)
    }
}
