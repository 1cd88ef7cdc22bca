package app.wallpaper.detail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * kind 0 shows the thumbnail and spinner. Any other value fades the thumbnail out and then hides
 * it.
 */
class ThumbLoadingAction(private val activity: WallpaperDetailActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.binding.thumbIV.isVisible = true
                activity.binding.loadingPB.isVisible = true
            }

            else -> {
                activity.binding.thumbIV.animate().alpha(0F).setDuration(1000L)
                    .withEndAction { activity.binding.thumbIV.isGone = true }
                // The spinner hides at once, without waiting for the 1000 ms fade.
                activity.binding.loadingPB.isGone = true
            }
        }
    }
}
