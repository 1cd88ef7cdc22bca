/*
 * Handles clicks on the emoticon detail screen: action 0 goes back, 1 shares text, and any other
 * value acts on the current view model state and then logs an analytics event naming that action.
 * Dialogs receive the activity itself as their adDialog or adController.
 */
package app.emoticon3

import android.view.View
import app.unlock.UnlockFragment
import app.callback.LoadingDialogFragment
import app.util.shareText
import app.analytics.logEventWithParams
import app.analytics.events2.EmoticonTitleEvent
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import com.syrovio.emoticon.R
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity

class DetailClickListener(
    val activity: EmoticonDetailActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                0 ->
                    onBackPressedDispatcher.onBackPressed()

                1 ->
                    shareText(getString(R.string.text_share_title))

                else -> {
                    // Only LockedState, ClearEvent and AppliedState trigger anything; other states
                    // fall through silently.
                    when (viewModel.state.value) {
                        is LockedState ->
                            UnlockFragment().apply {
                                adDialog = this@DetailClickListener.activity
                            }.show(
                                supportFragmentManager,
                                "unlock_emoticon"
                            )

                        is ClearEvent ->
                            LoadingDialogFragment().apply {
                                adController = this@DetailClickListener.activity
                            }.show(
                                supportFragmentManager,
                                "download_emoticon"
                            )

                        is AppliedState ->
                            viewModel.useEmoticon(emoticon, emoticonType)
                    }

                    // The state is read again for logging, and the else branch returns from
                    // onClick, so clicks in any other state log nothing; the event carries the
                    // emoticon wrapped in EmoticonTitleEvent with 0 as its second argument.
                    emoticon.run {
                        logEventWithParams(
                            when (viewModel.state.value) {
                                is LockedState ->
                                    "emoticon_unlock_click"

                                is ClearEvent ->
                                    "emoticon_download_click"

                                is AppliedState ->
                                    "emoticon_apply_click"

                                else -> return
                            },
                            EmoticonTitleEvent(emoticon, 0)
                        )
                    }
                }
            }
        }
    }
}
