/*
 * Carries one deferred action as a callable object. The integer kind picks the branch, target is
 * cast to the object acted on, payload is cast to its argument, and the result is cast to R.
 * Loaders build instances and hand them to runOnMainThread, so one class covers image-load
 * results, panorama and background bitmap updates, save failures and hashtag clicks. Kind 5 does
 * the loading itself and hands a kind 4 instance on with the result. The casts are unchecked, so
 * target and payload must match the chosen kind.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import app.adapter.MultiTypeAdapter
import app.art.BackgroundView
import app.listener.ImageLoadListener
import cropx.core.view.SaveCallback
import app.util.runOnMainThread
import com.syrovio.hashtag.data.model.Hashtag
import com.syrovio.wallpaper.panorama.PanoramaView
import com.syrovio.wallpaper.panorama.PanoramaWallpaperSetting
import java.io.File

// The kind selects which action runs and what target and payload hold.
class CallbackRunnable<R : Any>(
    val target: Any?,
    val kind: Int,
    val payload: Any?
    ) : () -> R {
    override fun invoke(): R {
        when (kind) {
            // Kind 0 is used when loading returned no bitmap; the payload is the URL, which is
            // placed in the error message.
            0 -> {  // ImageLoadListener - no bitmap decoded
                val url = payload as String
                (target as ImageLoadListener).onError(NullPointerException("Bitmap could not be decoded from the Uri: [$url]"))
                return kotlin.Unit as R
            }
            1 -> {  // ImageLoadListener - bitmap loaded
                val result = payload as Bitmap
                (target as ImageLoadListener).onBitmapLoaded(result)
                return kotlin.Unit as R
            }
            2 -> {  // ImageLoadListener - loading failed
                val e = payload as Exception
                (target as ImageLoadListener).onError(e)
                return kotlin.Unit as R
            }
            3 -> {  // DataStoreProvider - preferencesFile
                val data = payload as DataStoreProvider
                val context = target as Context
                // Kind 3 returns a value instead of Unit: a File such as
                // filesDir/datastore/settings.preferences_pb when the payload's name is settings.
                return File(context.applicationContext.filesDir, "datastore/${data.name}.preferences_pb") as R
            }
            4 -> {  // PanoramaView - setBitmap
                // Kind 4 sets the bitmap only while the PanoramaView is not destroyed.
                val bitmap = payload as Bitmap
                (target as PanoramaView).let { pv ->
                    if (!pv.destroyed) pv.setBitmap(bitmap)
                }
                return kotlin.Unit as R
            }
            5 -> {  // PanoramaView - load the photo of the setting
                val pv = target as PanoramaView
                val item = payload as PanoramaWallpaperSetting
                val loader = DefaultImageLoader.instance ?: DefaultImageLoader().also { DefaultImageLoader.instance = it }
                // loadBitmap blocks until the image is read; a null result or a view destroyed
                // meanwhile means no kind 4 action is sent.
                val bitmap = loader.loadBitmap(pv.context, item.photoUrl)
                if (bitmap != null && !pv.destroyed) {
                    runOnMainThread(CallbackRunnable<Unit>(pv, 4, bitmap))
                }
                return kotlin.Unit as R
            }
            6 -> {  // ResultCallback - bitmap loaded
                val result = payload as Bitmap
                (target as ResultCallback).onResult(result)
                return kotlin.Unit as R
            }
            7 -> {  // ResultCallback - loading failed
                val e = payload as Exception
                (target as ResultCallback).onError(e)
                return kotlin.Unit as R
            }
            8 -> {  // SaveCallback - failure
                val ex = payload as Throwable
                (target as SaveCallback).onFailure(ex)
                return kotlin.Unit as R
            }
            9 -> {  // BackgroundView - setBitmap
                val bitmap = payload as Bitmap
                (target as BackgroundView).let { view ->
                    view.bitmap = bitmap
                    // invalidate makes the view redraw with the new bitmap.
                    view.invalidate()
                }
                return kotlin.Unit as R
            }
            else -> {  // MultiTypeAdapter - hashtag listener
                // Every kind outside 0 to 9 lands here. The adapter's listener is cast to a
                // hashtag callback and skipped when it is null.
                val item = payload as Hashtag
                ((target as MultiTypeAdapter).listener as ((Hashtag) -> Unit)?)?.invoke(item)
                return kotlin.Unit as R
            }
        }
    }
}
