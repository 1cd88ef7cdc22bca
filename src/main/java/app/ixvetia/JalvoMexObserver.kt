/*
 * Routes four kinds of input by the mode fixed at construction. Loading flags toggle the progress
 * bar and image lists go to the adapter. Clicked images open the gallery picker or a download or
 * unlock dialog, and events drive the detail presenter.
 */
package app.ixvetia

import android.view.View
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.ads.appopen.appOpenSuppressed
import app.unlock.UnlockFragment
import com.syrovio.keyboard.data.model.Image

class JalvoMexObserver(
    private val videoFragment: JalvoMexFragment,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // Each cast is unchecked against the mode, so pairing a mode with the wrong source
                // throws ClassCastException.
                val b = p1 as Boolean
                val progress = videoFragment.binding!!.progress!!
                progress.visibility = if (b) View.VISIBLE else View.GONE
            }

            1 -> {
                val data = p1 as List<Image>
                videoFragment.adapter.submitList(data)
            }

            2 -> {
                val image = p1 as Image
                if (image == Image.GALLERY_BG) {
                    // The flag is set before the system picker opens; the picker is limited to
                    // video MIME types.
                    appOpenSuppressed = true
                    videoFragment.videoPicker.launch("video/*")
                    return
                }

                val viewModel = videoFragment.viewModel
                // While a selection is pending, further clicks do nothing until onBegin or release
                // clears it.
                if (viewModel.selectedImage == null) {
                    viewModel.selectedImage = image
                    viewModel.eventsLive.value = ClearEvent

                    // Free videos are downloaded directly, locked ones go through the unlock dialog.
                    val (dialog, tag) = if (image.lock == null) {
                        val fragment = LoadingDialogFragment()
                        fragment.adController = videoFragment
                        fragment to "video_download"
                    } else {
                        val fragment = UnlockFragment()
                        fragment.adDialog = videoFragment
                        fragment to "video_unlock"
                    }
                    dialog.showSafely(videoFragment.parentFragmentManager, tag)
                }
            }

            else -> {
                val event = p1 as EmoticonState
                val presenter = videoFragment.presenter?.get()
                // Progress runs from 1, set by downloadWithMinDelay, up to at most 99 from
                // incrementProgress, and AppliedState ends it. Other EmoticonState types are
                // ignored.
                when (event) {
                    is ClearEvent -> {
                        presenter?.showFailedState()
                    }

                    is ColorChangedEvent -> {
                        presenter?.showProgressState(event.progress)
                    }

                    is AppliedState -> {
                        presenter?.showFreeState()
                    }

                    else -> return
                }
            }
        }
    }
}
