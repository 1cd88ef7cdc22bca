package app.wallpaper.detail

import android.app.Activity

import com.syrovio.wallpaper.data.model.Wallpaper
import app.wallpaper.WallpaperLauncher

import screen.ScreenMetrics

/** Opens a wallpaper's detail screen from a list or search click. */
object WallpaperDetailLauncher {

    fun openWallpaperDetail(activity: Activity, wallpaper: Wallpaper) {
        // Unlike the maker's save action, the calling activity is not finished.
        WallpaperLauncher.openDetail(activity, wallpaper)
        ScreenMetrics.onLaunch(activity)
    }
}
