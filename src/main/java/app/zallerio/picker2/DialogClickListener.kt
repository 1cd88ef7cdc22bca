/*
 * Handles a click in the detail dialog, with the which given at construction choosing the action.
 * The maker path reads the current font from the activity's view model.
 */
package app.zallerio.picker2

import android.app.Activity
import android.content.Intent
import android.view.View
import app.analytics.events2.FontPreviewEvent
import app.analytics.logEventWithParams
import category.CategoryLoader
import com.syrovio.zallerio.ui.detail.ZalleRioDialogDetailActivity
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity

/**
 * A which of 0 closes through the back callback; any other value opens the maker for the current
 * font.
 */
class DialogClickListener(
    val activity: ZalleRioDialogDetailActivity,
    val which: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                activity.setResult(Activity.RESULT_OK)
                val font = activity.viewModel.currentFont

                // The maker receives the font under the key "cool_font", and CategoryLoader is
                // told that an edit started before this dialog closes.
                Intent(activity, ZalleRioMakerActivity::class.java)
                    .putExtra("cool_font", font)
                    .also { activity.startActivity(it) }
                CategoryLoader.onEditStarted(activity)
                activity.finish()

                // finish only schedules the close, so this event is still logged with the font and
                // the value 2.
                logEventWithParams("cf_edit_click", FontPreviewEvent(font, 2))
            }
        }
    }
}
