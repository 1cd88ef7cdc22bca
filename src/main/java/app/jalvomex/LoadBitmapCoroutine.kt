/*
 * Fetches a thumbnail bitmap on the IO dispatcher and publishes it to the view model wrapped in a
 * CompletionEvent.
 */
package app.jalvomex

import android.annotation.SuppressLint
import app.loader.CompletionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapCoroutine(
    private val viewModel: WallpaperMakerViewModel,
    private val url: String
) {
    @SuppressLint("NullSafeMutableLiveData")
    suspend fun load() {
        val bitmap =
            withContext(Dispatchers.IO) {
                FetchBitmapCoroutine(viewModel, url).fetch()
            } ?: return
        // Assigned after withContext returns, so it runs back on the caller's context. A null
        // bitmap has already returned and posts nothing.
        viewModel.mutableThumbnail.value = CompletionEvent(bitmap)
    }
}
