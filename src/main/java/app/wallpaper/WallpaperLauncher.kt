/*
 * Starts the wallpaper detail activity from the given activity, passing the wallpaper as its
 * "wallpaper" extra.
 */
package app.wallpaper

import android.app.Activity
import android.content.Intent
import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Opens a wallpaper's detail screen from a list.
 */
object WallpaperLauncher {

    fun openDetail(activity: Activity, wallpaper: Wallpaper) {
        activity.startActivity(Intent(activity, WallpaperDetailActivity::class.java).putExtra("wallpaper", wallpaper))
    }
}
