/*
 * Loads the bitmap for each layer of a ParallaxImage, plus each layer's mask, and passes the
 * layers that loaded to onReady on the main thread. load starts one coroutine per layer under
 * parentJob, and bitmap loading runs on the IO dispatcher. A newer call to load cancels the
 * earlier one, and any exception that fails a load goes to onError instead of onReady.
 */
package app.mask

import android.content.Context
import kotlinx.coroutines.CoroutineExceptionHandler
import app.image.loadBitmapCoroutine
import com.syrovio.parallax.image.model.Layer
import com.syrovio.parallax.image.model.Mask
import com.syrovio.parallax.image.model.ParallaxImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layers.LayerImage
import layers.MaskImage

/**
 * Loads images described by a ParallaxImage.
 */
class ParallaxImageLoader(
    private val context: Context,
    private val onReady: ((List<LayerImage?>) -> Unit)? = null,
    @JvmField val onError: ((Throwable) -> Unit)? = null,
) {

    /**
     * A supervisor job, so one failed load does not cancel the scope and later calls to load still
     * run.
     */
    private val scope = SupervisorJob()

    /** The parent of every load; cancelling it stops them for good. */
    val parentJob: Job get() = scope
    private val loadScope = CoroutineScope(scope + Dispatchers.Main + CoroutineExceptionHandler { _, e -> onError?.invoke(e) })
    private var job: Job? = null

    fun load(parallaxImage: ParallaxImage) {

        // Stops a slower earlier load from reporting after a newer one; that cancellation is not
        // passed to onError.
        job?.cancel()
        job = loadScope.launch {
            // Layers load concurrently, and awaitAll keeps their order. For example, with three
            // layers where the second has no url, the result holds the first and third layers.
            val images = parallaxImage.layers.map { layer ->
                async { loadLayer(layer) }
            }.awaitAll().filterNotNull()

            onReady?.invoke(images)
        }

    }

    /**
     * Returns null, which drops the layer, when its url or loaded bitmap is null. The mask loads
     * after the bitmap, and a mask that yields null leaves the layer in place with no mask.
     */
    suspend fun loadLayer(layer: Layer): LayerImage? {
        val layerImage = layer.url?.let { url ->
            withContext(Dispatchers.IO) {
                loadBitmapCoroutine(context, url)
            }
        } ?: return null

        return LayerImage(
            bitmap = layerImage,
            power = layer.power,
            mask = layer.mask?.let { loadMask(it) }
        )
    }

    suspend fun loadMask(mask: Mask): MaskImage? {
        val maskImage = mask.url?.let { url ->
            withContext(Dispatchers.IO) {
                loadBitmapCoroutine(context, url)
            }
        } ?: return null

        return MaskImage(
            bitmap = maskImage,
            power = mask.power
        )
    }
}
