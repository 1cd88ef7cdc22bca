/*
 * Routes a click on the keyboard detail screen to one of two actions picked by the kind fixed at
 * construction: leave the screen through the activity's back dispatcher, or share the app's share
 * string.
 */
package k5

import android.view.View
import app.util.shareText
import com.syrovio.keyboard.R
import com.syrovio.keyboard.ui.slide.KeyboardDetailSlideActivity

class DetailClickListener(private val activity: KeyboardDetailSlideActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 goes back; every other kind shares the app text.
        when (kind) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                val text = activity.getString(R.string.app_share_text)
                activity.shareText(text)
            }
        }
    }
}
