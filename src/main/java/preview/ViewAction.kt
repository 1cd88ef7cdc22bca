package preview

import v0.x_2

/**
 * Runs on the player's looper thread.
 */
class ViewAction(private val owner: WallpaperHolder, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            RELEASE -> {
                val exoPlayer = owner.view as x_2?
                exoPlayer?.apply {
                    // i0(false) is the same call PAUSE makes.
                    if (U()) {
                        i0(false)
                        B()
                    }
                    d0()
                    // Once view is cleared, later RESUME or PAUSE posts do nothing.
                    owner.view = null
                }
            }

            RESUME -> {
                val exoPlayer = owner.view as x_2?
                exoPlayer?.i0(true)
            }

            else -> {
                val exoPlayer = owner.view as x_2?
                exoPlayer?.i0(false)
            }
        }
    }

    companion object {
        const val RESUME = 0
        const val RELEASE = 1
        const val PAUSE = 2
    }
}
