package app.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

abstract class GlSurfaceBase(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {

    init {
        setEGLContextClientVersion(2)
        // RGBA 8888 with no depth or stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 0, 0)
        preserveEGLContextOnPause = true
    }

    /**
     * Final so subclasses cannot change the client version or renderer setup that init relies on.
     */
    final override fun setEGLContextClientVersion(version: Int) {
        super.setEGLContextClientVersion(version)
    }

    final override fun setRenderer(renderer: Renderer?) {
        super.setRenderer(renderer)
    }

    /** Frees the GL objects and stops rendering; the view is not used afterwards. */
    abstract fun release()
}
