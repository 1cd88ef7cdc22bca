/*
 * Reacts to view model values and item clicks for the background picker, chosen by kind. Kind 0
 * shows or hides the progress bar. Kind 2 builds the adapter from the loaded list and wires kind 1
 * as its click handler. Kind 3 passes the url and the downloaded path to the listener. Any other
 * kind maps a download state onto the weakly held preview, if it still exists.
 */
package app.callbacks

import android.view.View
import app.analytics.logEventWithParams
import app.callback.LoadingDialogFragment
import app.keyboard.diff.AppliedState
import app.keyboard.diff.ClearEvent
import app.keyboard.diff.ColorChangedEvent
import app.keyboard.diff.EmoticonState
import app.util2.AppUtils
import pickers.ColorPickerDialogs
import app.ui.background.BackgroundAdapter
import app.util.fileNameFromPath
import com.syrovio.keyboard.data.model.Image

/**
 * Function called with view model values and adapter clicks of the background picker;
 * the kind selects the action.
 * @property fragment The fragment component
 */
class ImagePickerLambda(private val fragment: BackgroundPickerFragment, private val kind: Int) :
  (Any?) -> Unit {

  override fun invoke(t1: Any?) {
    when (kind) {
      0 -> (t1 as Boolean).apply {
        fragment.binding.progressBar.visibility = if (this) View.VISIBLE else View.GONE
      }

      1 -> {
        val image = t1 as Image
        when {
          image == Image.COLOR_BG -> ColorPickerDialogs.create(1)
            .showSafely(fragment.parentFragmentManager, "color_pick")

          // The picked image comes back through cropLauncher to ActivityResultHandler kind 0.
          image == Image.GALLERY_BG -> AppUtils.launchQuietly(fragment.cropLauncher, "image/*")
          else -> {
            // A click while an image is already selected does nothing, and it also skips the
            // analytics event below.
            if (fragment.viewModel.image != null) return
            val viewModel = fragment.viewModel
            viewModel.image = image
            // ClearEvent resets the preview to its failed state before the download dialog opens.
            // The fragment is the dialog's adController.
            viewModel.mutableCounter.value = ClearEvent
            LoadingDialogFragment().also {
              it.adController = fragment
            }.showSafely(fragment.parentFragmentManager, "bg_download")
          }
        }
        // An image without a title is logged under the file name from its url.
        val title = image.title ?: fileNameFromPath(image.url)
        logEventWithParams("kb_bg_item_click") { put("item_name", title) }
      }

      // Each list emission replaces the adapter with a new one.
      2 -> BackgroundAdapter(1, t1 as List<Image>).also {
        fragment.binding.recyclerView.adapter = it
        it.onColorSelected = ImagePickerLambda(fragment, 1)
      }

      3 -> {
        (t1 as String).apply {
          fragment.listener?.onMessage(this, fragment.viewModel.query)
        }
      }

      else -> when (val state = (t1 as EmoticonState?)) {
        is ClearEvent -> fragment.previewRef?.get()?.showFailedState()
        is ColorChangedEvent -> fragment.previewRef?.get()?.showProgressState(state.progress)
        is AppliedState -> fragment.previewRef?.get()?.showFreeState()
        else -> {
          // Do nothing for other events
        }
      }
    }
  }

}
