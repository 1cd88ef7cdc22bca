/*
 * Loads a bitmap for a URL with the shared DefaultImageLoader, using the view model's application
 * as the context.
 */
package app.jalvomex

import android.app.Application
import android.graphics.Bitmap
import app.image.DefaultImageLoader

class FetchBitmapCoroutine(
    private val viewModel: WallpaperMakerViewModel,
    private val url: String
) {
    suspend fun fetch(): Bitmap? {
        val application = viewModel.getApplication<Application>()
        // Creates and stores the shared loader on first use, so later fetches reuse it.
        val loader =
            DefaultImageLoader.instance ?: DefaultImageLoader().also {
                DefaultImageLoader.instance = it
            }
        val bitmap = loader.loadBitmap(application, url)
        return bitmap
    }
}
