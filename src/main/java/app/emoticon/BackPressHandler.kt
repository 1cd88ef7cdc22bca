/*
 * Handles the back button for many detail, editor and result screens through one callback class
 * whose kind picks the screen. Most kinds show that screen's exit ad and then finish the activity.
 * Kinds 1, 6, 8 and 16 can show a discard-changes dialog instead, which leaves the activity open,
 * and kind 9 hands the press to a stored function. The activity constructor stores any kind with
 * its activity and starts enabled, while the function constructor forces kind 9.
 */
package app.emoticon

import adplacement.BioDetailAds
import adplacement.EmoticonContentAds
import adplacement.EmoticonDetailAds
import adplacement.KeyboardDetailAds
import androidx.activity.OnBackPressedCallback
import app.ui.binding.FontListBinding
import app.base3.BaseActivity
import com.syrovio.bio.ui.detail.BioDetailActivity
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ui.detail.ZalleRioCharActivity
import com.syrovio.zallerio.ui.detail.ZalleRioDetailActivity
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity
import com.syrovio.emoticon.ui.detail.EmoticonContentDetailActivity
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity
import com.syrovio.emoticon.ui.diy.template.TalleTorTemplateActivity
import com.syrovio.hashtag.ui.detail.HashtagDetailActivity
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity
import com.syrovio.keyboard.ui.slide.KeyboardDetailSlideActivity
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity
import com.syrovio.wallpaper.ui.detail.WallpaperDetailActivity
import com.syrovio.wallpaper.ui.history.HistoryActivity
import com.syrovio.wallpaper.ui.result.WallpaperSetSuccessActivity
import coolfontads.ZalleRioCharAds
import coolfontads.ZalleRioDetailAds
import coolfontmaker.ZalleRioMakerAds
import app.dialog.AlertDialogFragment
import diyads.DiyAds
import keyboard.maker.ui.KeyboardEditorBaseActivity
import editorads.EditorAds
import hashtag.HashtagDetailAds
import history.HistoryAds
import tryout.KeyboardTryoutAds
import wallpaperdetail.WallpaperDetailAds
import wallpaperresult.WallpaperSetSuccessAds

/** Back-press callback whose action is selected by [kind]; [target] is the object it acts on. */
public class BackPressHandler : OnBackPressedCallback {
  @JvmField public var cancelAction: (() -> Unit)? = null

  /**
   * Selects the branch in handleOnBackPressed; 10 has no case of its own and, like every unlisted
   * value, reaches the HistoryActivity branch.
   */
  @JvmField public var kind: Int = 0

  /**
   * The activity the chosen branch casts, or for kind 9 the function; a mismatched type throws
   * ClassCastException on the press.
   */
  @JvmField public var target: Any? = null

  /**
   * Handles a back press for the current [kind].
   *
   * Screens with unsaved changes ask for confirmation; the others show their exit ad and finish.
   */
  override fun handleOnBackPressed() {
    when (kind) {
      0 -> {
        val activity = target as BioDetailActivity
        BioDetailAds.exitAd.show(activity)
        activity.finish()
      }

      1 -> {
        val activity = target as KeyboardEditorBaseActivity
        // Unsaved changes ask for confirmation with "discard_changes" as both the dialog key and
        // the fragment tag; this press then neither shows an ad nor finishes.
        if (activity.hasChanges) {
          val message = activity.getString(R.string.discard_changes_message)
          val dialog = AlertDialogFragment.newAlertDialog(message, "discard_changes")
          val fragmentManager = activity.supportFragmentManager
          dialog.show(fragmentManager, "discard_changes")
        } else {
          EditorAds.exitAd.show(activity)
          activity.finish()
        }
      }

      2 -> {
        val activity = target as ZalleRioCharActivity
        ZalleRioCharAds.exitAd.show(activity)
        activity.finish()
      }

      3 -> {
        val activity = target as ZalleRioDetailActivity
        ZalleRioDetailAds.exitAd.show(activity)
        activity.finish()
      }

      // The dialog-style detail screen uses the plain detail screen's exit ad.
      4 -> {
        val activity = target as ZalleRioDialogDetailActivity
        ZalleRioDetailAds.exitAd.show(activity)
        activity.finish()
      }

      5 -> {
        val activity = target as KeyboardDetailActivity
        KeyboardDetailAds.exitAd.show(activity)
        activity.finish()
      }

      6 -> {
        val activity = target as ZalleRioMakerActivity
        // An enabled label text counts as unsaved work in the maker.
        if ((activity.binding as FontListBinding).labelText.isEnabled) {
          val message = activity.getString(R.string.discard_changes_message)
          val dialog = AlertDialogFragment.newAlertDialog(message, "discard_changes")
          val fragmentManager = activity.supportFragmentManager
          dialog.show(fragmentManager, "discard_changes")
        } else {
          ZalleRioMakerAds.exitAd.show(activity)
          activity.finish()
        }
      }

      7 -> {
        val activity = target as WallpaperSetSuccessActivity
        WallpaperSetSuccessAds.exitAd.show(activity)
        activity.finish()
      }

      // Same editor check as kind 1, but leaving shows the DIY exit ad.
      8 -> {
        val activity = target as KeyboardEditorBaseActivity
        if (activity.hasChanges) {
          val message = activity.getString(R.string.discard_changes_message)
          val dialog = AlertDialogFragment.newAlertDialog(message, "discard_changes")
          val fragmentManager = activity.supportFragmentManager
          dialog.show(fragmentManager, "discard_changes")
        } else {
          DiyAds.exitAd.show(activity)
          activity.finish()
        }
      }

      // The function receives this callback itself, and its return value is ignored.
      9 -> (target as (Any?) -> Any?).invoke(this)

      11 -> {
        val activity = target as EmoticonContentDetailActivity
        EmoticonContentAds.exitAd.show(activity)
        activity.finish()
      }

      12 -> {
        val activity = target as EmoticonDetailActivity
        EmoticonDetailAds.exitAd.show(activity)
        activity.finish()
      }

      // Pack and slide screens reuse the keyboard detail exit ad.
      13 -> {
        val activity = target as KeyboardDetailPackActivity
        KeyboardDetailAds.exitAd.show(activity)
        activity.finish()
      }

      14 -> {
        val activity = target as KeyboardDetailSlideActivity
        KeyboardDetailAds.exitAd.show(activity)
        activity.finish()
      }

      15 -> {
        val activity = target as KeyboardTryoutActivity
        KeyboardTryoutAds.exitAd.show(activity)
        activity.finish()
      }

      16 -> {
        val activity = target as BaseActivity<*>
        // Inverted from the other editors: every screen except the template screen always gets the
        // dialog, and only the template screen shows its own ad and finishes.
        if (activity !is TalleTorTemplateActivity) {
          val message = activity.getString(R.string.discard_changes_message)
          val dialog = AlertDialogFragment.newAlertDialog(message, "discard_changes")
          val fragmentManager = activity.supportFragmentManager
          dialog.show(fragmentManager, "discard_changes")
        } else {
          activity.ad.show(activity)
          activity.finish()
        }
      }

      17 -> {
        val activity = target as WallpaperDetailActivity
        WallpaperDetailAds.exitAd.show(activity)
        activity.finish()
      }

      18 -> {
        val activity = target as HashtagDetailActivity
        HashtagDetailAds.exitAd.show(activity)
        activity.finish()
      }

      else -> {
        val activity = target as HistoryActivity
        HistoryAds.exitAd.show(activity)
        activity.finish()
      }
    }
  }

  /**
   * Starts enabled, so the callback is active as soon as it is added to a dispatcher.
   */
  public constructor(activity: BaseActivity<*>, kind: Int) : this(true) {
    this.kind = kind
    target = activity
  }

  /**
   * Handlers made from an activity start enabled.
   */
  public constructor(enabled: Boolean) : super(enabled)

  /**
   * Kind 9 form: the function is stored as target.
   */
  public constructor(enabled: Boolean, function: (Any?) -> Any?) : this(enabled) {
    kind = 9
    target = function
  }
}
