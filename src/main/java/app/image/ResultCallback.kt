package app.image

import android.graphics.Bitmap

/**
 * Result of a bitmap load for cropping (BitmapLoadTask); called on the main thread.
 */
interface ResultCallback {
    fun onResult(bitmap: Bitmap)

    fun onError(e: Exception)
}
