/*
 * Handles clicks on a pack detail screen: indexId 0 goes back through the activity's back-pressed
 * dispatcher, and any other value shares the top_keyboard_share string.
 */
package app.keyboard.ui

import android.view.View
import com.syrovio.keyboard.R
import com.syrovio.keyboard.ui.pack.KeyboardDetailPackActivity
import app.util.shareText

class KeyboardPackClickListener(
    private val activity: KeyboardDetailPackActivity,
    private val indexId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (indexId) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                activity.shareText(activity.getString(R.string.top_keyboard_share))
            }
        }
    }
}
