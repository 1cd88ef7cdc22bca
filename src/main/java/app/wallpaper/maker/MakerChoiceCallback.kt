/*
 * Routes one incoming value into WallpaperMakerChoiceActivity. Kind 0 reads a Boolean and shows or
 * hides the progress bar, and any other kind submits a list to the adapter.
 */
package app.wallpaper.maker

import android.view.View
import com.syrovio.wallpaper.ui.maker.WallpaperMakerChoiceActivity

class MakerChoiceCallback(
  /**
   * Activity host.
   */
  private val activity: WallpaperMakerChoiceActivity,
  /**
   * Task kind.
   */
  private val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(p: Any?) = when (kind) {
    0 -> {
      val binding = activity.binding
      val loadingPB = binding.progressBar
      // A null value throws NullPointerException from the !!.
      loadingPB.visibility = if ((p as Boolean?)!!) View.VISIBLE else View.GONE
    }
    else -> {
      val list = p as List<*>
      activity.adapter.submitList(list)
    }
  }
}
