/*
 * Routes LiveData values and adapter clicks into KeyBgPickerFragment, with the constructor's type
 * picking which branch of invoke handles the value. Type 0 toggles the progress bar, and type 1
 * replaces the adapter's list. Type 2 handles a tapped background: it stores it as the view
 * model's pendingConfig and resets the retry state. It then applies the background at once, opens
 * a download dialog, or opens a ColorPickerFragment seeded with the background's current values.
 * Any other type forwards EmoticonState values to the weakly held DetailStatusListener. Each value
 * is cast without a check, so a value of the wrong type for the branch throws ClassCastException.
 */
package app.colorpicker2

import androidx.core.view.isVisible
import app.callback.LoadingDialogFragment
import app.analytics.logEventWithParams
import androidx.core.os.bundleOf
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.keyboard.diff.AppliedState
import app.keyboard.diff.FillKeyBg
import app.keyboard.diff.KeyBg
import app.keyboard.diff.NoneKeyBg
import app.keyboard.diff.StrokeKeyBg
import app.util.dpToPx
import app.util.fileNameFromPath
import com.syrovio.keyboard.data.model.ImageKeyBg
import app.events.TitleEventParams as ClickParams

// type: 0 = loading state, 1 = background list, 2 = item click, else = state events for the callback
class BgPickerObserver(
    private val fragment: KeyBgPickerFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        when(type) {
            0 -> {
                val isLoading = any as Boolean
                // binding is forced non-null, so this may only run while the view exists;
                // observing with viewLifecycleOwner keeps delivery inside that window.
                fragment.binding!!.progressBar.isVisible = isLoading
            }
            1 -> {
                val bgList = any as List<Any>
                // The list is copied into the adapter's own ArrayList, so the adapter keeps one
                // list instance. notifyDataSetChanged then redraws every row, since no diff is
                // computed.
                fragment.adapter.items.let {
                    it.clear()
                    it.addAll(bgList)
                }
                fragment.adapter.notifyDataSetChanged()
            }
            2 -> {
                val keyBg = any as KeyBg
                val viewModel = fragment.getViewModel()
                // Set before any dialog opens, because onCancel, onFinish and the pick_color_key
                // result listener in the fragment read it back to know which background was
                // chosen.
                viewModel.pendingConfig = keyBg
                viewModel.mutableRetryCount.value = ClearEvent

                when (keyBg) {
                    is ImageKeyBg -> {
                        // An already extracted image is applied at once. The return also skips the
                        // click logging at the end, so only images still needing extraction reach
                        // it.
                        if (keyBg.extractedPath != null) {
                            fragment.applyKeyBg(keyBg)
                            return
                        }
                        // Image not extracted yet: show the download dialog
                        LoadingDialogFragment().apply {
                            adController = fragment
                        }.showSafely(fragment.parentFragmentManager, "bg_download")
                    }

                    is NoneKeyBg -> fragment.applyKeyBg(keyBg)

                    else -> {
                        // Fill and stroke backgrounds open the picker seeded with their values.
                        // Fill gets size 0 and max_size 0, so only stroke gets a size range. For
                        // example, a StrokeKeyBg sends its color, its size, its corner, 7 dp as
                        // max_size and 30 dp as max_corner, both converted by dpToPx.
                        val origin = when (keyBg) {
                            is StrokeKeyBg -> keyBg.color
                            is FillKeyBg -> keyBg.color
                            else -> 0
                        }
                        val fromSize = when (keyBg) {
                            is StrokeKeyBg -> keyBg.size
                            else -> 0
                        }
                        val fromCorner = when (keyBg) {
                            is StrokeKeyBg -> keyBg.corner
                            is FillKeyBg -> keyBg.corner
                            else -> 0f
                        }
                        val maxSize = when (keyBg) {
                            is StrokeKeyBg -> 7.dpToPx().toInt()
                            else -> 0
                        }
                        val maxCorner = when (keyBg) {
                            is FillKeyBg, is StrokeKeyBg -> 30.dpToPx().toInt()
                            else -> 0
                        }
                        // fromCorner is a Float but is sent as an Int, so the fraction is dropped;
                        // a corner of 13.75 is sent as 13.
                        ColorPickerFragment().apply {
                            arguments = bundleOf(
                                "origin_color" to origin,
                                "origin_size" to fromSize,
                                "origin_corner" to fromCorner.toInt(),
                                "max_size" to maxSize,
                                "max_corner" to maxCorner,
                            )
                        }.showSafely(fragment.parentFragmentManager, "color_key_pick")
                    }
                }

                // The event label is the variant name, or for an image its title, falling back to
                // the file name taken from its url.
                logEventWithParams("kb_bg_item_click", ClickParams(when (keyBg) {
                    is NoneKeyBg -> "none"
                    is StrokeKeyBg -> "stroke"
                    is FillKeyBg -> "fill"
                    is ImageKeyBg -> keyBg.title ?: fileNameFromPath(keyBg.url)
                    else -> throw NoWhenBranchMatchedException()
                }, 4))
            }
            else -> {
                val wrapper = any as EmoticonState
                // The listener is held weakly, so if it was never set or has been collected, the
                // state is dropped.
                val host = fragment.callbackRef?.get() ?: return
                when (wrapper) {
                    is ClearEvent -> host.showFailedState()
                    is ColorChangedEvent -> host.showProgressState(wrapper.progress)
                    is AppliedState -> host.showFreeState()
                }
            }
        }
    }
}
