/*
 * Handles clicks on the detail screen, and the clickType fixed at construction picks the action. 0
 * goes back. 1 and 2 change views, block input and ask the view model to delete the theme. Any
 * other value acts on the current install state. Clicks are logged through logEventWithParams or
 * c_2.
 */
package app.keyboard.detail

import app.analytics.logEventWithParams
import android.view.View
import com.syrovio.keyboard.ui.detail.KeyboardDetailActivity
import app.callback.LoadingDialogFragment
import app.analytics.events2.ThemeEvent
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.unlock.UnlockFragment

class DetailClickListener(
    val detailActivity: KeyboardDetailActivity,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                detailActivity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                detailActivity.binding.editIV.visibility = View.GONE
                detailActivity.binding.progressBar.visibility = View.VISIBLE

                // Cases 1 and 2 both show blockerView before calling deleteTheme, so the screen
                // stays blocked while the deletion runs. Both log the same event with value 3.
                detailActivity.binding.blockerView.visibility = View.VISIBLE
                detailActivity.viewModel.deleteTheme(detailActivity.keyboardTheme)
                logEventWithParams(
                    "kb_edit_click",
                    ThemeEvent(detailActivity.keyboardTheme, 3)
                )
            }

            2 -> {
                detailActivity.binding.diyIV.setImageDrawable(null)
                detailActivity.binding.editBar.visibility = View.VISIBLE

                detailActivity.binding.blockerView.visibility = View.VISIBLE
                detailActivity.viewModel.deleteTheme(detailActivity.keyboardTheme)
                logEventWithParams(
                    "kb_edit_click",
                    ThemeEvent(detailActivity.keyboardTheme, 3)
                )
            }

            else -> {
                // Only LockedState, ClearEvent and AppliedState lead to an action. Any other
                // state, such as a ColorChangedEvent while progress runs, or null, does nothing
                // here but is still logged below.
                val state = detailActivity.viewModel.installState.value
                if (state is LockedState) {
                    val unlockDialog = UnlockFragment()
                    unlockDialog.adDialog = detailActivity
                    unlockDialog.showSafely(detailActivity.supportFragmentManager, "unlock_kb_theme")
                } else if (state is ClearEvent) {
                    LoadingDialogFragment().apply {
                        adController = detailActivity
                        showSafely(detailActivity.supportFragmentManager, "download_kb_theme")
                    }
                } else if (state is AppliedState) {
                    detailActivity.viewModel.installTheme(detailActivity.keyboardTheme)
                }

                // The state is read again here, after the branch above has run, and passed with
                // the theme to the click log.
                com.bumptech.glide.c_2.logThemeActionClick(
                    detailActivity.keyboardTheme,
                    detailActivity.viewModel.installState.value
                )
            }
        }
    }
}
