/*
 * Opens an activity from the fragment's host activity, chosen by an integer type. Type 0 opens the
 * keyboard setup dialog activity. Any other value opens the keyboard maker choice activity and
 * then shows the interstitial event. Both paths call requireActivity, which throws if the fragment
 * is no longer attached.
 */
package app.keyboard.themelist

import android.app.Activity
import android.content.Intent
import android.view.View
import analytics.event.EnterInterstitialEvent
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity

class OpenActivityClickListener(
    private val holder: ThemeTabsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val context: Activity = holder.requireActivity()
                context.startActivity(Intent(context, KeyboardSetupDialogActivity::class.java))
            }

            else -> {
                val context: Activity = holder.requireActivity()
                context.startActivity(Intent(context, KeyboardMakerChoiceActivity::class.java))
                // Runs after startActivity, so the maker screen launch is requested before the
                // interstitial is shown.
                EnterInterstitialEvent.ENTER_INTERSTITIAL.show(context)
            }
        }
    }
}
