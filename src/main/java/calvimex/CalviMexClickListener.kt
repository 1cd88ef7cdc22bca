/*
 * Click handler for SpatialWallpaperMakerActivity whose action is chosen by kind: 0 goes back, 1
 * builds a spatial wallpaper and opens its detail screen, 2 opens the color picker, and any other
 * value opens the path picker seeded with the current path. All four actions work on the activity
 * passed in, reading its picked values, binding and fragment manager.
 */
package calvimex

import android.content.Intent
import android.view.View
import app.picker.ui.PathPickerFragment
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.data.model.SpatialWallpaper
import com.syrovio.wallpaper.spatial.SpatialWallpaperSetting
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.maker.spatial.SpatialWallpaperMakerActivity
import app.util.BundleUtils
import metrics.ScreenMetrics
import pickers.ColorPickerDialogs

class CalviMexClickListener(@JvmField val activity: SpatialWallpaperMakerActivity, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // A picked path or color takes precedence, and each one falls back separately to
                // the wallpaper's saved setting.
                val path = activity.pickedPath ?: run {
                    val wallpaper = activity.spatialWallpaper
                    wallpaper.spatialWallpaperSetting.pathData
                }
                val color = activity.pickedColor ?: run {
                    val s_wallpaper = activity.spatialWallpaper
                    s_wallpaper.spatialWallpaperSetting.color
                }
                val setting = SpatialWallpaperSetting(color, path)
                val spatial = SpatialWallpaper(setting, lock = Lock.VIDEO, source = "diy")
                activity.startActivity(Intent(activity, WallpaperDetailActivity::class.java).putExtra("wallpaper", spatial))
                ScreenMetrics.instance.track(activity)
                // The detail screen is started before this activity finishes, and the created
                // wallpaper is logged after that.
                activity.finish()
                com.bumptech.glide.c_2.logWallpaperCreated(spatial)
            }
            2 -> {
                val colorPicker = ColorPickerDialogs.create(3)
                val fragmentManager = activity.supportFragmentManager
                colorPicker.show(fragmentManager, "color_pick")
            }
            else -> {
                // Throws if the activity's binding is null.
                val binding = activity.binding!!
                val path = binding.spatialView.pathData
                val frag = PathPickerFragment()
                // With a null path no arguments are set, so the picker opens without an
                // origin_path.
                if (path != null) {
                    frag.arguments = BundleUtils.bundleOf(kotlin.Pair("origin_path", path))
                }
                val fragmentManager = activity.supportFragmentManager
                frag.show(fragmentManager, "path_pick")
            }
        }
    }
}
