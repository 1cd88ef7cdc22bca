/*
 * Turns the maker's layers into a saved ParallaxWallpaper. Each layer image is loaded with Glide
 * and written as WebP into app files, and the code builds full and preview ParallaxImages that
 * share the background color and one thumbnail. The thumbnail comes from thumbnailSource, which
 * must be set before createWallpaper. Progress is published through loading, and the finished
 * wallpaper through result as a CompletionEvent.
 */
package app.parallax.maker

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.CoroutineErrorHandler
import app.loader.CompletionEvent
import app.util.saveBitmapToFiles
import com.syrovio.parallax.image.model.Layer
import com.syrovio.parallax.image.model.ParallaxImage
import com.syrovio.wallpaper.data.model.ParallaxWallpaper
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class MakerViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableResult = MutableLiveData<CompletionEvent>()
    val result: LiveData<CompletionEvent> = mutableResult

    private val saver = CoroutineErrorHandler(this)
    /**
     * Invoked on a background thread during createWallpaper. If it is unset or returns null, no
     * wallpaper is built.
     */
    var thumbnailSource: (() -> Bitmap?)? = null

    fun createWallpaper(
        fullLayers: List<Layer>,
        previewLayers: List<Layer>?,
        bgColor: String
    ) {
        // viewModelScope starts on the main thread, so the LiveData can be set through value.
        // saver is added to the coroutine context.
        viewModelScope.launch(saver) {
            mutableLoading.value = true
            // File and bitmap work runs on Dispatchers.Default because Glide's submit().get()
            // blocks and must not run on the main thread.
            val parallax = withContext(Dispatchers.Default) {
                val bg = thumbnailSource?.invoke() ?: return@withContext null
                val app = getApplication<Application>()
                // One timestamp prefixes every file of this call. Files from separate calls
                // therefore differ unless both calls fall in the same millisecond.
                val timestamp = System.currentTimeMillis()
                val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Bitmap.CompressFormat.WEBP_LOSSLESS
                } else {
                    @Suppress("DEPRECATION")
                    Bitmap.CompressFormat.WEBP
                }
                val fullLayerList = fullLayers.mapIndexed { index, layer ->
                    val bitmap = Glide.with(app).asBitmap()
                        .load(layer.url)
                        .submit()
                        .get()
                    val path = bitmap.saveBitmapToFiles(
                        app, format, "${timestamp}_full_layer_$index.webp"
                    )
                    Layer(Uri.fromFile(path).toString(), layer.power)
                }
                // Preview images are used only when their count matches the full list; otherwise
                // the full layers also serve as the preview. Each preview layer takes its power
                // from the full layer at the same index.
                val previewLayerList = if (previewLayers == null || previewLayers.size != fullLayerList.size) {
                    fullLayerList
                } else {
                    previewLayers.mapIndexed { index, layer ->
                        val bitmap = Glide.with(app).asBitmap()
                            .load(layer.url)
                            .submit()
                            .get()
                        val path = bitmap.saveBitmapToFiles(
                            app, format, "${timestamp}_preview_layer_$index.webp"
                        )
                        Layer(Uri.fromFile(path).toString(), fullLayerList[index].power)
                    }
                }
                val thumbnailUrl = Uri.fromFile(
                    bg.saveBitmapToFiles(
                        app, format, "${timestamp}_thumb.webp"
                    )
                )
                ParallaxWallpaper(
                    ParallaxImage(bgColor, fullLayerList, thumbnailUrl.toString()),
                    ParallaxImage(bgColor, previewLayerList, thumbnailUrl.toString())
                )
            }
            // A null result, from a missing thumbnail, only ends loading. Otherwise the event
            // carries the wallpaper to result before loading ends.
            if (parallax != null) {
                mutableResult.value = CompletionEvent(parallax)
            } else {
                mutableLoading.value = false
            }
            mutableLoading.value = false
        }
    }
}
