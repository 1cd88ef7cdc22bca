package jalvomex

import app.wallpaper.WallpaperLauncher
import android.view.View
import com.bumptech.glide.c_2
import com.syrovio.wallpaper.data.model.Lock
import com.syrovio.wallpaper.data.model.VideoWallpaper
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity

/**
 * The video maker's view-model observers. Mode 0 gets an applied VideoWallpaper and plays it, 1
 * gets the loading flag of the video copy, any other mode gets the stored video's URI string and
 * opens the detail screen with the new wallpaper.
 */
class JalvoMexObserver(
    private val activity: VideoWallpaperMakerActivity,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                activity.wallpaper = value as VideoWallpaper
                activity.binding.doneIV.visibility = View.VISIBLE
                // A new video starts from its beginning in a fresh player.
                activity.player?.release()
                activity.player = null
                activity.resumePosition = 0L
                activity.resumeWindowIndex = 0
                activity.preparePlayer()
            }
            1 -> activity.binding.loading?.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            else -> {
                val wallpaper = VideoWallpaper(
                    url = value as String,
                    thumbUrl = activity.wallpaper?.thumbUrl,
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
