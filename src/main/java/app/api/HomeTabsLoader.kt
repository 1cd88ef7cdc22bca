/*
 * Reads a tab list from remote config and parses it, returning null when the value is empty or
 * cannot be parsed.
 */
package app.api

import app.loader.WallpaperJsonCodec

object HomeTabsLoader {

    suspend fun load(isJP: String): List<com.syrovio.wallpaper.data.model.Tab>? {
        // For example, the prefix "x" reads the key "x_home_tabs".
        val key = isJP + "_home_tabs"
        val tabsJson = RemoteConfigHelper.getString(key)
        return try {
            if (tabsJson.isNotEmpty())
                WallpaperJsonCodec.tabListAdapter.fromJson(tabsJson)
            else
                null
        } catch (e: Exception) {
            null
        }
    }
}
