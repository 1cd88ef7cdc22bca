package app.result

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult

/** Reads what the crop screen hands back. */
object ActivityResultUtils {

    /** The cropped image's "OutputUri", or null when the crop was cancelled or gave none. */
    fun getUri(result: ActivityResult): Uri? {
        if (result.resultCode != Activity.RESULT_OK) return null
        return result.data?.getParcelableExtra("OutputUri")
    }
}
