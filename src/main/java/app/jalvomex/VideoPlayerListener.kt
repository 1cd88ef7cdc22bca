/*
 * Hides the video maker's thumbnail and loading spinner once the player reports it is ready. All
 * other playback states leave the views unchanged.
 */
package app.jalvomex

import android.view.View
import androidx.media3.common.Player
import app.ui.binding.VideoPreviewBinding
import com.syrovio.wallpaper.ui.maker.video.VideoWallpaperMakerActivity

class VideoPlayerListener(private val activity: VideoWallpaperMakerActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        val activity = activity
        // A finishing activity is skipped so that its views are not touched during teardown.
        if (activity.isFinishing) {
            return
        }
        // 3 is Player.STATE_READY
        if (playbackState == 3) {
            // Once ready, the thumbnail and spinner are hidden.
            val viewBinding = activity.binding
            viewBinding.thumbIV.visibility = View.GONE
            val viewBinding2 = activity.binding
            viewBinding2.loadingPB.visibility = View.GONE
        }
    }
}
