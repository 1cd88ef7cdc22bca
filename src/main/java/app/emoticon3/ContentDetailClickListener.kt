/*
 * Handles clicks on the content detail screen by reading the activity's view model state at click
 * time and opening the matching dialog or applying the emoticon. The listener keeps no state of
 * its own, so one instance per button, told apart by action, is enough.
 */
package app.emoticon3

import android.view.View
import app.unlock.UnlockFragment
import app.callback.LoadingDialogFragment
import app.util.shareText
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.LockedState
import com.syrovio.emoticon.R
import com.syrovio.emoticon.ui.detail.EmoticonContentDetailActivity

/**
 * action picks the behaviour: 0 goes back, 1 shares text, and any other value acts on the
 * current view-model state.
 */
class ContentDetailClickListener(
    val activity: EmoticonContentDetailActivity,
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
                    // State is read when the click happens: LockedState opens the unlock dialog
                    // with the activity as its adDialog, ClearEvent opens the loading dialog
                    // tagged download_emoticon, AppliedState applies the emoticon, and any other
                    // state does nothing.
                    when (viewModel.state.value) {
                        is LockedState ->
                            UnlockFragment().apply {
                                adDialog = this@ContentDetailClickListener.activity
                            }.show(
                                supportFragmentManager,
                                "unlock_emoticon"
                            )

                        is ClearEvent ->
                            LoadingDialogFragment().apply {
                                adController = this@ContentDetailClickListener.activity
                            }.show(
                                supportFragmentManager,
                                "download_emoticon"
                            )

                        is AppliedState ->
                            viewModel.useEmoticon(emoticon, emoticonType)
                    }
                }
            }
        }
    }
}
