package app.wallpaper.detail

import android.app.Activity
import android.content.Intent

import com.syrovio.wallpaper.data.model.Wallpaper
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity

import screen.ScreenMetrics

/** Opens a wallpaper's detail screen from a list or search click (app role moved out of CompatUtils). */
object WallpaperDetailLauncher {

    fun openWallpaperDetail(activity: Activity, wallpaper: Wallpaper) {
        val intent = Intent(activity, WallpaperDetailActivity::class.java).putExtra("wallpaper", wallpaper)
        // Unlike the maker's save action, the calling activity is not finished.
        activity.startActivity(intent)
        ScreenMetrics.onLaunch(activity)
    }
}
