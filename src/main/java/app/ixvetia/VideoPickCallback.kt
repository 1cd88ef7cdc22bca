/*
 * Turns a picker result into an Image with Lock.VIDEO, named by the Uri's string, and passes it to
 * the fragment's applyVideo.
 */
package app.ixvetia

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.syrovio.keyboard.data.model.Image
import com.syrovio.wallpaper.data.model.Lock

/** Applies the picked video to the DIY list. */
class VideoPickCallback(private val fragment: JalvoMexFragment) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val uri = result
        // A cancelled pick gives a null Uri, and then nothing is applied.
        if (uri != null) {
            fragment.applyVideo(Image(uri.toString(), lock = Lock.VIDEO))
        }
    }
}
