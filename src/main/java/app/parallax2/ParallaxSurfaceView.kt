package app.parallax2

import android.content.Context
import android.opengl.GLES20
import android.view.SurfaceHolder
import app.wallpaper2.WallpaperEngineHost
import app.gl.GlSurfaceBase

class ParallaxSurfaceView(
    private val holderProvider: WallpaperEngineHost,
    context: Context
) : GlSurfaceBase(context, null) {

    override fun release() {
        // The listener is cleared and rendering paused before the worker job and GL program are
        // torn down.
        listener = null
        onPause()

        val job = worker.job
        if (job.a()) {
            job.c(null)
        }

        renderer.release()
        val program = renderer.program
        if (program != null) {
            GLES20.glDeleteProgram(program.handle)
        }

        super.onDetachedFromWindow()
    }

    override fun getHolder(): SurfaceHolder {
        // Supplies the wallpaper engine's holder in place of this view's own.
        return holderProvider.surfaceHolder
    }
}
