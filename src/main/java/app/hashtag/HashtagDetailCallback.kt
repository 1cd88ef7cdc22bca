/*
 * Serves as one callback for the hashtag detail screen, and the kind passed in decides what the
 * incoming value is. Kind 0 copies a tag title to the clipboard and shows a dialog with it. Kind 1
 * turns the hashtag state into the status text and forwards it to the listener in the activity's
 * listenerRef, if one is still there. Kind 2 starts the keyboard tryout and closes the activity,
 * and any other kind shows the given interval ad. Each branch casts data to the type it expects,
 * so a different type makes the cast throw.
 */
package app.hashtag

import app.R
import app.ads.IntervalAd
import app.util.BundleUtils
import app.dialog.ContentCopiedDialog
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.AppliedState
import app.keyboard.diff.LockedState
import app.keyboard.util.KeyboardThemeHelper
import app.loader.CompletionEvent
import app.util.copyToClipboard
import com.syrovio.hashtag.data.model.Tag
import com.syrovio.hashtag.ui.detail.HashtagDetailActivity

internal class HashtagDetailCallback(activity: HashtagDetailActivity, kind: Int) : (Any?) -> Unit {
    private val index = kind
    private val detailActivity = activity

    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                val tag = data as Tag
                val title = tag.title
                detailActivity.applicationContext.copyToClipboard(title)
                ContentCopiedDialog().apply {
                    arguments = BundleUtils.bundleOf("content" to title)
                }.showSafely(detailActivity.supportFragmentManager, "content_copied")
                return
            }
            1 -> {
                val state = data as EmoticonState?
                detailActivity.binding.titleText.text = when (state) {
                    is LockedState -> detailActivity.getString(R.string.msg_status_locked)
                    is ClearEvent -> detailActivity.getString(R.string.msg_status_empty)
                    is ColorChangedEvent ->
                        detailActivity.getString(R.string.msg_status_updating, state.progress)
                    else ->
                        detailActivity.getString(R.string.msg_status_free)
                }
                // A null state shows the free text just like AppliedState, but only AppliedState
                // notifies the listener, and LockedState notifies nothing.
                if (state is ClearEvent)
                    detailActivity.listenerRef?.get()?.showFailedState()
                else if (state is ColorChangedEvent)
                    detailActivity.listenerRef?.get()?.showProgressState(state.progress)
                else if (state is AppliedState)
                    detailActivity.listenerRef?.get()?.showFreeState()
                return
            }
            2 -> {
                // Only the type is checked; the event's contents are not used.
                data as CompletionEvent
                KeyboardThemeHelper.startKeyboardTryout(detailActivity).also { detailActivity.finish() }
            }
            else -> (data as IntervalAd).show(detailActivity, null)
        }
    }
}
