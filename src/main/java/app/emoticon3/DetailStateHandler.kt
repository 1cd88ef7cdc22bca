/*
 * Reacts to events observed by the emoticon detail activity, with action choosing the expected
 * event type. Action 0 expects an EmoticonState, which drives the title text and the callback's
 * state, and 1 expects a CompletionEvent, which opens the keyboard tryout and closes the screen.
 * Any other action expects an IntervalAd to show. Unlike the content detail handler, titles here
 * ignore the emoticon type and no activity result is set.
 */
package app.emoticon3

import app.keyboard.diff.AppliedState
import app.ui.binding.MainScreenBinding
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.LockedState
import app.loader.CompletionEvent
import app.keyboard.util.KeyboardThemeHelper
import app.ads.IntervalAd
import com.syrovio.emoticon.R
import com.syrovio.emoticon.ui.detail.EmoticonDetailActivity

class DetailStateHandler(
    val activity: EmoticonDetailActivity,
    val action: Int
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        with(activity) {
            when (action) {
                0 -> (event as EmoticonState).run {
                    (binding!! as MainScreenBinding).run {
                        // Every state, known or not, gets a text title; ColorChangedEvent fills
                        // template_progress_title with its progress value, and unknown states
                        // share the emoticon_text_use title with AppliedState.
                        titleText.text =
                            when (event) {
                                is LockedState ->
                                    getString(R.string.emoticon_text_locked)

                                is ClearEvent ->
                                    getString(R.string.emoticon_text_download)

                                is ColorChangedEvent ->
                                    getString(
                                        R.string.template_progress_title,
                                        event.progress
                                    )

                                is AppliedState ->
                                    getString(R.string.emoticon_text_use)

                                else -> getString(R.string.emoticon_text_use)
                            }

                        // Skipped when callbackRef holds nothing; LockedState changes only the
                        // title.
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
                    KeyboardThemeHelper.startKeyboardTryout(activity)
                    finish()
                }

                else -> {
                    val message = event as IntervalAd
                    message.show(activity, null)
                }
            }
        }
    }
}
