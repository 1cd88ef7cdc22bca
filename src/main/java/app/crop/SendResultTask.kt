/*
 * Delivers a finished save. When invoked, the task calls activityIntent, which puts the output
 * Uri, width and height into an Intent. That Intent is set as the RESULT_OK result of the
 * callback's activity, and the activity then finishes.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import cropx.ui.CropXActivity
import cropx.core.view.SaveCallback

class SendResultTask(
    val host: SaveCallback,
    val resultUri: Uri,
    val width: Int,
    val height: Int,
) : () -> Unit {
    override fun invoke() {
        host.activityIntent(
            outputUri = resultUri,
            outputFormat = CropXActivity.COMPRESS_FORMAT,
            imageWidth = width,
            imageHeight = height
        )
    }
}

/**
 * Sets the saved crop as the result of the callback's activity and finishes it.
 */
internal fun SaveCallback.activityIntent(outputUri: Uri, outputFormat: Bitmap.CompressFormat, imageWidth: Int, imageHeight: Int) {
    activity.apply {

        val resultIntent = Intent().apply {
            putExtra("OutputUri", outputUri)
            putExtra("ImageWidth", imageWidth)
            putExtra("ImageHeight", imageHeight)
        }

        // The result must be set before finish so that it reaches the caller.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
