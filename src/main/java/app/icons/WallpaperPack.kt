package app.icons

/**
 * Holds the synced items so they appear as a single entry in the theme list.
 */
data class WallpaperPack(
    val wallpapers: List<FeedItem?>
)
