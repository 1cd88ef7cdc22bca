/*
 * Handles clicks on the theme detail fragment's controls by reading and driving the fragment's
 * theme, binding and view model. Kind 0 clears the DIY image, shows the edit bar, asks the view
 * model to delete the theme and logs an edit event. Any other kind branches on the current install
 * state to open an unlock dialog, open a download dialog or install directly, then logs the click
 * with that state.
 */
package k5

import android.view.View
import app.analytics.events2.ThemeEvent
import app.analytics.logEventWithParams
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import app.unlock.UnlockFragment

class ThemeActionClickListener(private val fragment: ThemeDetailFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Nothing happens while the fragment has no theme, which is the case until its
                // initViews reads the theme from the arguments.
                fragment.theme?.let { sourceTheme ->
                    fragment.binding.diyIV.setImageDrawable(null)
                    fragment.binding.editBar.visibility = View.VISIBLE
                    fragment.viewModel.deleteTheme(sourceTheme)
                    logEventWithParams(
                        "kb_edit_click",
                        ThemeEvent(sourceTheme, 3)
                    )
                }
            }

            else -> {
                // A state other than the three handled here, or a null value, runs no branch, but
                // the click is still logged below.
                fragment.theme?.let { sourceTheme ->
                    when (fragment.viewModel.installState.value) {
                        is LockedState -> {
                            // The fragment is handed to each dialog as its callback object, so the
                            // dialog talks back through the fragment's ImageCallback overrides.
                            UnlockFragment().apply {
                                adDialog = fragment
                            }.showSafely(
                                fragment.childFragmentManager,
                                "unlock_kb_theme"
                            )
                        }

                        is ClearEvent -> {
                            LoadingDialogFragment().apply {
                                adController = fragment
                            }.showSafely(
                                fragment.childFragmentManager,
                                "download_kb_theme"
                            )
                        }

                        is AppliedState -> {
                            fragment.viewModel.installTheme(sourceTheme)
                        }
                    }
                    // The state is read again after the branch, so for AppliedState the logged
                    // value may already reflect any change installTheme made.
                    com.bumptech.glide.c_2.logThemeActionClick(sourceTheme, fragment.viewModel.installState.value)
                }
            }
        }
    }
}
