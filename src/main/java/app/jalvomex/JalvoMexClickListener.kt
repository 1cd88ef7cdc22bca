/*
 * Handles a click on the video wallpaper maker screen by action code. Code 0 releases the player,
 * 1 opens JalvoMexFragment with the tag video_pick, and any other code reloads the current
 * wallpaper's URL as a video.
 */
package app.jalvomex

import android.net.Uri
import android.view.View
import app.ixvetia.JalvoMexFragment
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity

class JalvoMexClickListener(
    private val activity: VideoWallpaperMakerActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = activity
        val it = activity
        when (action) {
            0 -> {
                it.player?.release()
            }
            1 -> {
                val it = JalvoMexFragment()
                val fragmentManager = activity.supportFragmentManager
                it.showSafely(fragmentManager, "video_pick")
            }
            else -> {
                // Nothing happens when the wallpaper or its URL is null, and the loaded copy gets
                // the prefix video_wallpaper.
                activity.wallpaper?.url?.let { it1 ->
                    Uri.parse(it1)?.let { uri ->
                        activity.viewModel.loadVideo(uri, "video_wallpaper")
                    }
                }
            }
        }
    }
}
