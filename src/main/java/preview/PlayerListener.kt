package preview

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Only onPlaybackStateChanged and onPlayerError forward anything; every other callback keeps the
 * Player.Listener default. A null handler makes its event a no-op.
 */
class PlayerListener(private val onReady: (() -> Unit)?,
                     private val onError: ((PlaybackException) -> Unit)?
) : Player.Listener {
    // 3 = trang thai ready
    override fun onPlaybackStateChanged(value: Int) {
        // Fires on every call with 3, not just the first, so onReady can run more than once.
        if (value == 3) onReady?.invoke()
    }

    /**
     * onPlayerErrorChanged receives the same type but is ignored; only onPlayerError reaches onError.
     */
    override fun onPlayerError(error: PlaybackException) {
        onError?.invoke(error)
    }
}
