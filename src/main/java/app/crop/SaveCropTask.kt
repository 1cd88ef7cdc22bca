/*
 * Runs a save on a given bitmap and posts the result. The bitmap is cropped through ImageUtils.
 * The output Uri is then filled either by copying the source or by compressing the cropped bitmap.
 * Both bitmaps are then recycled, and a SendResultTask with the final width and height is posted.
 * Any Throwable is posted instead as a CallbackRunnable with code 8.
 */
package app.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import cropx.ui.CropXActivity
import app.image.CallbackRunnable
import app.crop.model.ImageState
import app.crop.model.SaveOptions
import cropx.core.view.SaveCallback

class SaveCropTask(
    val bitmap: Bitmap,
    val cropOptions: ImageState,
    val saveOptions: SaveOptions,
    val sourceUri: Uri,
    val context: Context,
    val outputUri: Uri,
    val host: SaveCallback
) : () -> Unit {

    override fun invoke() {
        try {
            val cropped = ImageUtils.cropBitmap(bitmap, cropOptions, saveOptions)
            var width: Int
            var height: Int
            // Identity, not equality, decides whether the crop changed anything. http(s) sources
            // always take the compress path.
            if (cropped === bitmap && sourceUri.scheme != "http" && sourceUri.scheme != "https") {
                // No bitmap transformations were applied, perform a straight file copy.
                ImageUtils.copyUri(context, sourceUri, outputUri)
                // Here the size is read back from the copied file, not from the bitmap.
                val options = ImageUtils.decodeBounds(context, outputUri, Int.MAX_VALUE, Int.MAX_VALUE)
                width = options.outWidth
                height = options.outHeight
            } else {
                ImageUtils.saveBitmap(cropped, context, outputUri).also {
                    width = cropped.width
                    height = cropped.height
                }
                // Copy the EXIF data if the output format is a JPEG.
                if (outputFormat === Bitmap.CompressFormat.JPEG) {
                    ImageUtils.copyExif(context, width, height, sourceUri, outputUri)
                }
            }
            // When nothing changed, cropped and bitmap are the same object. Neither may be used
            // after this point.
            cropped.recycle()
            bitmap.recycle()
            val sendResultTask = SendResultTask(host, outputUri, width, height)
            ImageUtils.postResult(sendResultTask)
        } catch (e: Throwable) {
            ImageUtils.postResult(CallbackRunnable(host, 8, e))
        }
    }

    private val outputFormat = CropXActivity.COMPRESS_FORMAT
}
