/*
 * Runs one bitmap load as a callable and reports the result to an ImageLoadListener by passing a
 * CallbackRunnable to runOnMainThread. It sends kind 0 with the URL when no bitmap came back, kind
 * 1 with the bitmap, and kind 2 with any exception caught.
 */
package app.image

import android.content.Context
import app.listener.ImageLoadListener
import app.util.runOnMainThread

class LoadBitmapTask(
    val context: Context,
    val url: String,
    val callback: ImageLoadListener
) : () -> Unit {
    override fun invoke() {
        try {
            // The shared loader is created and stored on first use, so later tasks reuse it.
            val loader = DefaultImageLoader.instance ?: DefaultImageLoader().also { DefaultImageLoader.instance = it }
            val result = loader.loadBitmap(
                context,
                url
            )
            if (result == null) {
                runOnMainThread(
                    CallbackRunnable<Unit>(
                        callback,
                        0,
                        url
                    )
                )
            } else {
                runOnMainThread(
                    CallbackRunnable<Unit>(
                        callback,
                        1,
                        result
                    )
                )
            }
        } catch (e: Exception) {
            runOnMainThread(
                CallbackRunnable<Unit>(
                    callback,
                    2,
                    e
                )
            )
        }
    }
}
