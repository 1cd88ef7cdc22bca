package app.parallax2

import android.content.Context
import android.opengl.GLES20
import android.view.SurfaceHolder
import app.wallpaper2.WallpaperEngineHost
import app.error.ActionLambda
import app.gl.GlSurfaceBase
import app.mask.ParallaxImageLoader
import app.util.parseColorSafe
import com.google.android.gms.internal.ads.zu
import com.syrovio.parallax.image.model.ParallaxImage

class ParallaxSurfaceView(
    private val holderProvider: WallpaperEngineHost?,
    context: Context
) : GlSurfaceBase(context, null) {

    /** Called each time the layers of a setParallaxImage call have loaded. */
    var onLoadEnd: (() -> Unit)? = null

    /** Told when loading the layers fails. */
    var listener: ((Throwable) -> Unit)? = null

    val renderer = ParallaxGlRenderer(zu(context, 3))

    /** Loads the layers; the loaded ones replace the renderer's layers. */
    private val worker = ParallaxImageLoader(context, { ActionLambda(this, 26)(it.filterNotNull()) }, { listener?.invoke(it) })

    init {
        setRenderer(renderer)
        holder.addCallback(this)
    }

    fun setParallaxImage(parallaxImage: ParallaxImage) {
        renderer.backgroundColor = parallaxImage.bgColor.parseColorSafe()
        worker.load(parallaxImage)
    }

    override fun onResume() {
        super.onResume()
        renderer.onResume()
    }

    override fun onPause() {
        super.onPause()
        renderer.onPause()
    }

    override fun release() {
        // The listener is cleared and rendering paused before the worker job and GL program are
        // torn down.
        listener = null
        onPause()

        val job = worker.parentJob
        if (job.isActive) {
            job.cancel(null)
        }

        renderer.release()
        val program = renderer.program
        if (program != null) {
            GLES20.glDeleteProgram(program.programId)
        }

        super.onDetachedFromWindow()
    }

    override fun getHolder(): SurfaceHolder {
        // Supplies the wallpaper engine's holder in place of this view's own; the GL view's
        // constructor asks before holderProvider is set, and init adds the callback again.
        return holderProvider?.surfaceHolder ?: super.getHolder()
    }
}
