/*
 * Reacts to events the content detail activity observes, with action choosing how each event is
 * read. Action 0 treats the event as an EmoticonState and updates the card title and the
 * callback's visual state. Action 1 treats it as a CompletionEvent and closes the screen into the
 * keyboard tryout, and any other value shows it as an IntervalAd. Each branch casts without
 * checking, so the handler must only be registered on the stream whose type matches its action.
 */
package app.emoticon3

import android.app.Activity
import app.keyboard.diff.AppliedState
import app.ui.binding.CardItemBinding2
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.ads.IntervalAd
import app.loader.CompletionEvent
import app.keyboard.util.KeyboardThemeHelper
import com.syrovio.emoticon.R
import com.syrovio.emoticon.ui.detail.EmoticonContentDetailActivity

class ContentDetailStateHandler(
    val activity: EmoticonContentDetailActivity,
    val action: Int
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        with(activity) {
            when (action) {
                0 -> (event as EmoticonState).run {
                    (binding!! as CardItemBinding2).run {
                        // A progress event shows its progress through the template title, e.g.
                        // template_progress_title filled with the current value.
                        title.text =
                            when (event) {
                                is LockedState ->
                                    when (emoticonType) {
                                        // The emoticonType codes map to titles as 0 gif, 1 image,
                                        // 2 video, 4 vip and anything else, including 3, text; for
                                        // example a LockedState with emoticonType 2 shows
                                        // emoticon_video_locked.
                                        0 -> getString(R.string.emoticon_gif_locked)
                                        1 -> getString(R.string.emoticon_image_locked)
                                        2 -> getString(R.string.emoticon_video_locked)
                                        4 -> getString(R.string.emoticon_vip_locked)
                                        else -> getString(R.string.emoticon_text_locked)
                                    }

                                is ClearEvent ->
                                    when (emoticonType) {
                                        0 -> getString(R.string.emoticon_gif_download)
                                        1 -> getString(R.string.emoticon_image_download)
                                        2 -> getString(R.string.emoticon_video_download)
                                        4 -> getString(R.string.emoticon_vip_download)
                                        else -> getString(R.string.emoticon_text_download)
                                    }

                                is ColorChangedEvent ->
                                    getString(
                                        R.string.template_progress_title,
                                        event.progress
                                    )

                                is AppliedState ->
                                    when (emoticonType) {
                                        0 -> getString(R.string.emoticon_gif_use)
                                        1 -> getString(R.string.emoticon_image_use)
                                        2 -> getString(R.string.emoticon_video_use)
                                        4 -> getString(R.string.emoticon_vip_use)
                                        else -> getString(R.string.emoticon_text_use)
                                    }

                                else -> getString(R.string.emoticon_text_use)
                            }

                        // When callbackRef is unset or returns null, only the title changes;
                        // LockedState and unknown states leave the callback untouched.
                        callbackRef?.get()?.run {
                            when (event) {
                                is ClearEvent ->
                                    showFailedState()

                                is ColorChangedEvent ->
                                    showProgressState(event.progress)

                                is AppliedState ->
                                    showFreeState()
                            }
                        }
                    }
                }

                1 -> {
                    event as CompletionEvent
                    // The OK result is set before finish so the screen that started this one
                    // receives it when it closes.
                    setResult(Activity.RESULT_OK)
                    // The tryout is launched before finish so it starts from this still-open
                    // activity.
                    KeyboardThemeHelper.startKeyboardTryout(activity)
                    finish()
                }

                else -> {
                    // Any action other than 0 or 1 lands here, so an event that is not an
                    // IntervalAd fails the cast.
                    val message = event as IntervalAd
                    message.show(activity, null)
                }
            }
        }
    }
}
