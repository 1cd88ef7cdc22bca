/*
 * Handles clicks on the hashtag detail screen, and the kind passed in chooses the action. Kind 0
 * loads the interval ad, kind 1 shares a description text, and any other kind acts on the view
 * model's current hashtag state. A LockedState opens an unlock sheet and a ClearEvent opens a
 * loading sheet, both wired back to the activity. An AppliedState records the hashtag through
 * updateHashtag in the view model scope.
 */
package app.hashtag

import android.view.View
import androidx.lifecycle.viewModelScope
import app.R
import app.base3.BottomSheetFragment
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.unlock.UnlockFragment
import app.util.shareText
import com.syrovio.hashtag.ui.detail.HashtagDetailActivity
import kotlinx.coroutines.launch

internal class HashtagClickListener(private val activity: HashtagDetailActivity, kind: Int) : View.OnClickListener {
    private val index = kind

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                activity.intervalAd.load(activity, null)
                return
            }
            1 -> {
                activity.shareText(activity.getString(R.string.msg_hashtag_description))
                return
            }
        }
        val fragment: BottomSheetFragment<*>
        val tag: String
        // The cast allows null, and a null value or any other state falls to else, so the click
        // does nothing.
        when (activity.viewModel.hashtags.value as EmoticonState?) {
            is LockedState -> {
                fragment = UnlockFragment().apply { adDialog = this@HashtagClickListener.activity }
                tag = "unlock_emoticon"
            }
            is ClearEvent -> {
                fragment = LoadingDialogFragment().apply { adController = this@HashtagClickListener.activity }
                tag = "download_emoticon"
            }
            is AppliedState -> with(activity.viewModel) {
                val hashtag = activity.hashtag
                viewModelScope.launch(actionHelper) { updateHashtag(hashtag) }
                return
            }
            else -> {
                return
            }
        }
        fragment.showSafely(activity.supportFragmentManager, tag)
    }
}
