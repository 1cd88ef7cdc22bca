/*
 * Routes each click to one of eight actions chosen by the type code given at construction, and
 * casts target to the class that action needs. The actions start one of two animators, open the
 * app's settings page, report a picked swatch color, launch screens, cancel a loading dialog,
 * reload a hashtag list, or call an adapter's listener. Because type and target are fixed
 * separately, a mismatched pair fails only when clicked, with a ClassCastException.
 */
package clicklisteners

import analytics.event.EnterInterstitialEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import app.adapter.MultiTypeAdapter
import app.callback.LoadingDialogFragment
import app.hashtag.ui.HashtagListFragment
import app.icons.Flagged
import app.wallpaper.setup.SingleButtonDialog
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.hashtag.ui.detail.HashtagDetailActivity
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity
import com.syrovio.view.SolidView
import ui.colorpicker.SwatchViewHolder
import ui.home.HomeFragment
import app.util.BundleUtils

// Shared click listener: type selects the screen-specific action performed on target.
class ClickHandler(@JvmField val target: Any, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val controller = target as AnimationController
                controller.prepare()
                // prepare() always runs first, even if the clicked view matches neither id; in
                // that case it returns without starting an animator.
                val animator = if (view.id == 2131427745) {
                    controller.primaryAnimator
                } else {
                    if (view.id != 2131427744) {
                        return
                    }
                    controller.secondaryAnimator
                }
                animator.start()
            }
            1 -> {
                val dialog = target as SingleButtonDialog
                val applicationContext = dialog.requireContext().applicationContext
                // Opens the system settings page of this app.
                try {
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.fromParts("package", applicationContext.packageName, null))
                        .addFlags(268435456)
                    applicationContext.startActivity(intent)
                } catch (ignored: Exception) {
                }
                // Reached whether or not the settings page opened, because the catch above
                // discards any failure.
                dialog.dismiss()
            }
            2 -> {
                val holder = target as SwatchViewHolder
                // The color comes from the bound view, so binding.colorView must be a SolidView or
                // the cast throws.
                holder.onColorSelected.invoke((holder.binding.colorView as SolidView).color)
            }
            3 -> {
                val fragment = target as HomeFragment
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, KeyboardMakerChoiceActivity::class.java))
                // The interstitial is shown on the same activity right after the keyboard maker
                // launch is requested.
                EnterInterstitialEvent.ENTER_INTERSTITIAL.show(activity)
            }
            4 -> {
                val fragment = target as LoadingDialogFragment
                // When adController is null only the dismiss happens.
                fragment.adController?.onCancel()
                fragment.dismiss()
            }
            5 -> {
                val item = target as Flagged
                val context = view.context
                // Both contexts come from the clicked view, so the intent and the launch use the
                // same context.
                val detailContext = view.context
                // item.value must be a Hashtag, or the cast throws.
                val hashtag = item.value as Hashtag
                val intent = Intent(detailContext, HashtagDetailActivity::class.java)
                intent.putExtra("hashtag", hashtag)
                BundleUtils.launch(context, intent)
            }
            6 -> {
                val fragment = target as HashtagListFragment
                fragment.viewModel.loadInitialState()
            }
            else -> {
                val adapter = target as MultiTypeAdapter
                // Any type outside 0 to 6, including negatives, ends here. A null listener does
                // nothing, and a listener that is not a Function0 makes the cast throw.
                val listener = adapter.listener as Function0<*>?
                listener?.invoke()
            }
        }
    }
}
