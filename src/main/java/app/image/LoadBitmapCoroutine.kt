package app.image

import android.content.Context
import android.graphics.Bitmap

/**
 * Loads a bitmap with the shared [DefaultImageLoader] instance from within a coroutine.
 */
suspend fun loadBitmapCoroutine(context: Context, url: String): Bitmap? {
    // Creates the shared loader on first use; the loading runs on the caller's dispatcher.
    val loader = DefaultImageLoader.instance ?: DefaultImageLoader().also { DefaultImageLoader.instance = it }
    return loader.loadBitmap(context, url)
}
