/*
 * A RendererView that shows a DynamicRenderer scene. setWallpaperSetting reconfigures the
 * renderer's backend and background, clears its elements and starts an asynchronous load through
 * elementLoader. The loader passes the background bitmap and the element list back to the
 * renderer. It reports completion through onLoadEnd or failure through onLoadError, after
 * onLoadStart has fired. release cancels a running load before the base class releases.
 */
package com.syrovio.wallpaper.dynamic.view

import kotlinx.coroutines.Job
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import app.art.build.TwoStepElementOverlay
import app.util.parseColorSafe
import app.wallpaper3.RendererView
import com.syrovio.wallpaper.dynamic.DynamicWallpaperSetting
import element.ArtElement
import setting.elementsOf
import wallpaper.render.DynamicRenderer

class DynamicView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RendererView(context, attributeSet) {

    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: ((Throwable) -> Unit)? = null
    /**
     * Passed as the scale to each startLoad, so a change applies only to loads started afterwards.
     */
    var elementScale: Float = 1f

    private val elementLoader: TwoStepElementOverlay =
        TwoStepElementOverlay(
            { bitmap -> renderer.setBitmap(bitmap) },
            { items -> renderer.addElements(items); onLoadEnd?.invoke() },
            { e -> onLoadError?.invoke(e) }
        )


    override val renderer: DynamicRenderer = DynamicRenderer()

    override fun release() {
        val job: Job = elementLoader.job
        // Only an active job is cancelled; a finished or already cancelled job is left as is.
        if (job.isActive) {
            job.cancel(null)
        }
        super.release()
    }

    fun setBgColor(color: Int) {
        renderer.backgroundColor = color
    }

    fun setWallpaperSetting(setting: DynamicWallpaperSetting) {
        renderer.switchBackend(
            context.applicationContext,
            setting.mode,
            setting.kx(),
            setting.ky()
        )
        renderer.backgroundColor = setting.bgColor.parseColorSafe()
        // With no bgUrl the previous background bitmap is cleared here, because the load below
        // gets a null url and sets none.
        if (setting.bgUrl == null) {
            renderer.setBitmap(null)
        }
        renderer.clearElements()
        onLoadStart?.invoke()
        elementLoader.startLoad(
            context = context.applicationContext,
            url = setting.bgUrl,
            elements = setting.elementsOf(),
            scale = elementScale
        )
    }


    fun setBgBitmap(bitmap: Bitmap?) {
        renderer.setBitmap(bitmap)
    }


    /**
     * Unlike setWallpaperSetting, nothing is cleared first, so the loaded items are passed to
     * addElements alongside whatever the renderer already holds.
     */
    fun setElements(elements: List<ArtElement>) {
        onLoadStart?.invoke()
        elementLoader.startLoad(
            context = context.applicationContext,
            url = null,
            elements = elements,
            scale = elementScale
        )
    }

}
