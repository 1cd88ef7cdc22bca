/*
 * Runs one playback command against the ExoPlayer kept in a WallpaperHolder, and is posted to that
 * player's application looper. owner.view must be an ExoPlayer or null, or the casts throw.
 */
package preview

import androidx.media3.exoplayer.ExoPlayer

class ViewAction(private val owner: WallpaperHolder, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            RELEASE -> {
                val exoPlayer = owner.view as ExoPlayer?
                exoPlayer?.apply {
                    // playWhenReady = false is the same call PAUSE makes.
                    if (playWhenReady) {
                        playWhenReady = false
                        stop()
                    }
                    // The player is released whether or not it was playing, and the holder then
                    // drops it.
                    release()
                    owner.view = null
                }
            }

            RESUME -> {
                val exoPlayer = owner.view as ExoPlayer?
                exoPlayer?.playWhenReady = true
            }

            else -> {
                // Any other value, PAUSE included, only pauses.
                val exoPlayer = owner.view as ExoPlayer?
                exoPlayer?.playWhenReady = false
            }
        }
    }

    companion object {
        const val RESUME = 0
        const val RELEASE = 1
        const val PAUSE = 2
    }
}
