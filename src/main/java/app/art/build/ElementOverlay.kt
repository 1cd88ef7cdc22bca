package app.art.build

import android.content.Context
import android.graphics.Bitmap
import app.image.loadBitmapCoroutine
import element.ArtElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads a dynamic wallpaper's background bitmap and element items off the main thread and hands
 * them over on the main thread. A new load cancels the one still running; cancelling [job] stops
 * every load for good.
 */
abstract class ElementOverlay {
    val job: Job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)
    private var current: Job? = null

    /**
     * [url] null leaves the background as it is. [scale] multiplies the element sizes. An element
     * whose item cannot be built is skipped.
     */
    fun startLoad(context: Context, url: String?, elements: List<ArtElement>, scale: Float) {
        current?.cancel()
        current = scope.launch {
            try {
                val bitmap = if (url == null) null else withContext(Dispatchers.IO) { loadBitmapCoroutine(context, url) }
                val items = withContext(Dispatchers.IO) {
                    elements.flatMap { ElementLayerBuilder(scale, context, it).build().orEmpty() }
                }
                deliver(url != null, bitmap, items)
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                fail(e)
            }
        }
    }

    /** On the main thread; [hasBackground] is false when the load was given no background url. */
    protected abstract fun deliver(hasBackground: Boolean, bitmap: Bitmap?, items: List<Any>)

    protected open fun fail(error: Throwable) {}
}
