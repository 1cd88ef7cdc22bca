package picker

import android.view.View
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.unlock.UnlockFragment
import app.util2.AppUtils
import com.syrovio.zallerio.ui.detail.ZalleRioCharActivity

/**
 * Clicks of the font character screen: 0 the back icon, 1 the edit icon (opens the maker for the
 * font), 2 the action text, which acts on the unlock state like the detail grid's action entry.
 */
class CharClickHandler(private val activity: ZalleRioCharActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Goes through the back callback, so the exit ad runs as for the back key.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> AppUtils.openZalleRioMaker(activity, activity.viewModel.currentFont)
            else -> {
                val host = activity
                val state = host.viewModel.state.value
                when (state) {
                    is LockedState -> UnlockFragment().apply { adDialog = host }
                        .showSafely(activity.supportFragmentManager, "unlock_emoticon")
                    is ClearEvent -> LoadingDialogFragment().apply { adController = host }
                        .showSafely(activity.supportFragmentManager, "download_emoticon")
                    is AppliedState -> activity.viewModel.applyFont()
                    else -> {}
                }
                // Logged for every state, whether or not a branch above matched.
                com.bumptech.glide.c_2.logFontActionClick(activity.viewModel.currentFont, state)
            }
        }
    }
}
