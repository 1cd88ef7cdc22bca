/*
 * Click listener for the bio detail screen: kind 0 sends the click through the back-press
 * dispatcher, and any other kind runs the unlocked action or, while the view model's unlocked flag
 * is not true, shows the unlock sheet tagged "bio_unlock".
 */
package app.emoticon

import android.view.View
import com.syrovio.bio.ui.detail.BioDetailActivity
import app.unlock.UnlockFragment as UnlockBottomSheet

public class BioDetailClickListener(
  @JvmField val activity: BioDetailActivity,
  @JvmField val kind: Int,
) : View.OnClickListener {
  public override fun onClick(view: View) {
    val activity = activity
    when (kind) {
      0 -> {
        activity.onBackPressedDispatcher.onBackPressed()
      }

      else -> {
        // A null flag counts as locked.
        if (activity.viewModelDelegate.value.unlocked.value == true) {
          activity.onUnlocked()
        } else {
          val bottomSheet = UnlockBottomSheet()
          bottomSheet.resourceOwner = activity
          val fragmentManager = activity.supportFragmentManager
          bottomSheet.show(fragmentManager, "bio_unlock")
        }
      }
    }
  }
}
