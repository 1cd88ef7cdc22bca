package app.colors

import android.content.Context
import app.loader.WallpaperJsonCodec
import com.syrovio.wallpaper.data.model.Wallpaper
import java.io.File

/**
 * Wallpaper lists kept as JSON files in the app's files directory: the wallpapers the user applied,
 * the locked ones the user unlocked and the ones the user liked.
 */
object WallpaperListStore {
    const val APPLIED = "applied_wallpapers"
    const val UNLOCKED = "unlocked_wallpapers"
    const val FAVORITE = "favorite_wallpapers"

    /**
     * Returns null both when the file is missing and when it cannot be read or parsed.
     */
    fun readList(context: Context, fileName: String): ArrayList<Wallpaper>? {
        return try {
            val file = File(context.filesDir, fileName)
            if (!file.exists()) return null
            WallpaperJsonCodec.fromJson(file.readText())
        } catch (e: Exception) {
            null
        }
    }

    fun writeList(context: Context, list: List<Wallpaper>, fileName: String): Boolean {
        return try {
            File(context.filesDir, fileName).writeText(WallpaperJsonCodec.wallpaperListAdapter.toJson(list))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Puts the wallpaper first in the list, removing an equal entry found further down.
     */
    fun addFirst(context: Context, wallpaper: Wallpaper, fileName: String): Boolean {
        val list = readList(context, fileName) ?: ArrayList()
        list.remove(wallpaper)
        list.add(0, wallpaper)
        return writeList(context, list, fileName)
    }
}

fun loadAppliedWallpapers(context: Context): List<Wallpaper>? =
    WallpaperListStore.readList(context, WallpaperListStore.APPLIED)

fun loadUnlockedWallpapers(context: Context): List<Wallpaper>? =
    WallpaperListStore.readList(context, WallpaperListStore.UNLOCKED)

fun saveAppliedWallpaper(context: Context, wallpaper: Wallpaper): Boolean =
    WallpaperListStore.addFirst(context, wallpaper, WallpaperListStore.APPLIED)

fun saveUnlockedWallpaper(context: Context, wallpaper: Wallpaper): Boolean =
    WallpaperListStore.addFirst(context, wallpaper, WallpaperListStore.UNLOCKED)
