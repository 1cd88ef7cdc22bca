package preview

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * Runs on the player's looper thread: loads the video at [videoPath] into the holder's player,
 * looping. A null path or a released player does nothing.
 */
class VideoSourceAction(private val videoPath: String?, private val owner: WallpaperHolder) : Runnable {
    override fun run() {
        val path = videoPath ?: return
        val exoPlayer = owner.view as ExoPlayer? ?: return
        exoPlayer.setMediaItem(MediaItem.fromUri(path))
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer.prepare()
    }
}
