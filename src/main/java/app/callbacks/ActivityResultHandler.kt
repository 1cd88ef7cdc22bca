/*
 * Handles the two launcher results of BackgroundPickerFragment, chosen by kind. Kind 0 gets the
 * Uri picked with GetContent and opens a crop screen through galleryLauncher. That launcher's
 * result comes back to kind 1, which adds the cropped Uri to the view model under a time-stamp
 * name.
 */
package app.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import app.crop.createCropIntent
import app.result.ActivityResultUtils
import java.io.File

/**
 * Component to handle results from activities started
 */
class ActivityResultHandler(private val fragment: BackgroundPickerFragment, private val kind: Int) :
  ActivityResultCallback<Any?> {

  override fun onActivityResult(o: Any?) {
    when (kind) {
      0 -> {
        // A cancelled pick gives null here, so nothing is launched.
        val uri = o as Uri?
        if (uri != null) {
          // The destination file is named by the current milliseconds, so each crop gets its own
          // file in filesDir. 1.36f is the same ratio that BackgroundViewHolder sets on its cards.
          fragment.galleryLauncher.launch(
            createCropIntent(
              fragment.requireContext().applicationContext, uri, // Source URI
              android.net.Uri.fromFile(
                File(fragment.requireContext().applicationContext.filesDir, "cropped_${System.currentTimeMillis()}")
              ), // Destination URI
              1.36f, // Aspect ratio
            )
          )
        }
      }

      else -> {
        val uri = ActivityResultUtils.getUri(o as ActivityResult)
        // When no Uri can be read from the result, no image is added.
        if (uri != null) {
          fragment.viewModel.addImage(
            uri, "${System.currentTimeMillis()}"
          )
        }
      }
    }
  }

}
