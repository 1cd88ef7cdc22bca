package app.listener

import android.graphics.Bitmap

/**
 * Result of an image load (LoadBitmapTask); both calls arrive on the main thread.
 */
interface ImageLoadListener {
    fun onBitmapLoaded(bitmap: Bitmap)

    fun onError(exception: Exception)
}
