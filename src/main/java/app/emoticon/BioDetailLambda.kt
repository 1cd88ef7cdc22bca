/*
 * Callback for the bio detail screen: kind 0 shows the copy label when the received flag is true
 * and the locked label otherwise, and any other kind loads the received ad placement for this
 * activity.
 */
package app.emoticon

import adcore.AdPlacement
import com.syrovio.bio.ui.detail.BioDetailActivity
import com.syrovio.wallpaper.R

public class BioDetailLambda(
  @JvmField val activity: BioDetailActivity,
  @JvmField val kind: Int,
) : (Any?) -> Unit {
  public override fun invoke(p0: Any?) {
    val activity = activity
    when (kind) {
      0 -> {
        val active = p0 as Boolean?
        val binding = activity.binding!!
        // A null flag throws here.
        val text = activity.getString(if (active!!) R.string.bio_action_copy else R.string.font_preview_locked)
        binding.actionText.text = text
      }

      else -> {
        val placement = p0 as AdPlacement
        placement.load(activity, null)
      }
    }
  }
}
