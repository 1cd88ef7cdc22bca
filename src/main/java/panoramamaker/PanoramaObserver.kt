package panoramamaker

import app.wallpaper.WallpaperLauncher
import android.view.View
import app.ui.binding.PanoramaBinding
import com.bumptech.glide.c_2
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.data.model.PanoramaWallpaper
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import com.syrovio.wallpaper.ui.maker.panorama.PanoramaWallpaperMakerActivity

/**
 * The panorama maker's view-model observers: kind 0 gets the loading flag and shows or hides the
 * progress bar; any other kind gets the stored photo's URI string and opens the detail screen with
 * the new panorama wallpaper.
 */
class PanoramaObserver(
    private val activity: PanoramaWallpaperMakerActivity,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val binding = activity.binding!! as PanoramaBinding
                binding.progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
            else -> {
                val wallpaper = PanoramaWallpaper(
                    PanoramaWallpaperSetting(value as String),
                    lock = Lock.VIDEO,
                    source = "diy"
                )
                // The detail screen is started before finishing, so it replaces this screen.
                WallpaperLauncher.openDetail(activity, wallpaper)
                activity.finish()
                c_2.logWallpaperCreated(wallpaper)
            }
        }
    }
}
