/*
 * Routes a click on the maker screen by a fixed action code. Save goes through the activity's back
 * callback, tutorial starts a new activity, and detail opens directly. Any other code moves to the
 * next letter until a refresh event exists, then opens detail.
 */
package zallerio.maker.support

import android.content.Intent
import android.view.View
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity
import com.syrovio.zallerio.ui.tutorial.ZalleRioDiyTutorialActivity

class MakerClickListener(
    private val activity: ZalleRioMakerActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (action) {
            ACTION_SAVE -> activity.backCallback.handleOnBackPressed()
            ACTION_TUTORIAL -> activity.startActivity(
                Intent(activity, ZalleRioDiyTutorialActivity::class.java),
            )
            ACTION_DETAIL -> activity.openDetail()
            else -> {
                // The view model sets this event only after every letter is chosen, so from then
                // on clicks open detail instead of advancing.
                if (activity.viewModel.refreshEventLive.value == null) {
                    activity.viewModel.selectNextLetter()
                } else {
                    activity.openDetail()
                }
            }
        }
    }

    private companion object {
        const val ACTION_SAVE = 0
        const val ACTION_TUTORIAL = 1
        const val ACTION_DETAIL = 2
    }
}
