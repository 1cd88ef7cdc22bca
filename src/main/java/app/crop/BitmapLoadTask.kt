/*
 * Decodes an image from a file, content or http(s) Uri when invoked and hands the outcome to the
 * callback through ImageUtils.postResult: code 6 with the bitmap, or code 7 with the exception.
 * Remote images are read through one UrlImageFetcher kept in the companion and shared by all
 * tasks.
 */
package app.crop

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.image.ResultCallback
import app.image.CallbackRunnable
import app.network.UrlImageFetcher

class BitmapLoadTask(
    val uri: Uri,
    val reqWidth: Int,
    val reqHeight: Int,
    val context: Context,
    val callback: ResultCallback,
) : () -> Unit {
    override fun invoke() {
        try {
            val bitmap = decode(uri)
            if (bitmap != null) {
                ImageUtils.postResult(CallbackRunnable(callback, 6, bitmap))
            } else {
                // A null decode is thrown here so that the catch below reports it the same way as
                // any other failure.
                throw IllegalArgumentException("Bitmap could not be decoded from the Uri: [$uri]")
            }
        } catch (e: Exception) {
            ImageUtils.postResult(CallbackRunnable(callback, 7, e))
        }
    }

    private fun decode(uri: Uri): Bitmap? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE,
            ContentResolver.SCHEME_CONTENT,
            -> ImageUtils.loadBitmap(context, uri, reqWidth, reqHeight)
            "http",
            "https",
            -> {
                // The stream is opened twice because the first pass is consumed while computing
                // decode options. If this open gives null, decode returns null and the task
                // reports failure.
                val options = urlFetcher().openInputStream(uri)?.use { input ->
                    ImageUtils.decodeOptions(input, reqWidth, reqHeight)
                } ?: return null
                // This second open decodes the pixels with those options. An unknown scheme throws
                // instead and ends in code 7.
                urlFetcher().openInputStream(uri)?.use { input ->
                    BitmapFactory.decodeStream(input, null, options)
                }
            }
            else -> throw IllegalArgumentException("Invalid Uri scheme" + uri.scheme)
        }
    }

    // Shared fetcher, created on first use.
    private fun urlFetcher(): UrlImageFetcher {
        return fetcher ?: UrlImageFetcher().also { fetcher = it }
    }

    /**
     * Held in the companion, so every BitmapLoadTask reuses the fetcher created first.
     */
    private companion object {
        var fetcher: UrlImageFetcher? = null
    }
}
