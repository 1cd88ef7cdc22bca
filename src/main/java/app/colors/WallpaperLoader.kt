package app.colors

import android.content.Context
import com.syrovio.wallpaper.data.model.Wallpaper

/**
 * A list's own wallpapers, read when the server has none for it: 101 the wallpapers the user
 * applied, 102 the ones the user liked, any other list its bundled asset. Null when there are none.
 */
class WallpaperLoader(private val type: Int, private val context: Context) {

    operator fun invoke(): List<Wallpaper>? = when (type) {
        101 -> loadAppliedWallpapers(context)
        102 -> WallpaperListStore.readList(context, WallpaperListStore.FAVORITE)
        else -> loadLocalWallpapers(type, context)
    }
}
