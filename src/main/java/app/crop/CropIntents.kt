package app.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import cropx.ui.CropXControlActivity

/**
 * The intent that crops the image at inputUri into outputUri at the fixed width-over-height
 * aspectRatio.
 */
fun createCropIntent(context: Context, inputUri: Uri, outputUri: Uri, aspectRatio: Float): Intent {
    return Intent().apply {
        setClass(context, CropXControlActivity::class.java)
        putExtra("InputUri", inputUri)
        putExtra("OutputUri", outputUri)
        putExtra("TargetAspectRatio", aspectRatio)
    }
}
