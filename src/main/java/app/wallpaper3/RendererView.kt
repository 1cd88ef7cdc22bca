/*
 * Hosts a Renderer in a View and forwards lifecycle and size changes to it. resume starts a draw
 * loop in which each onDraw schedules the next frame while animating is set, and pause or release
 * end that loop after the current frame.
 */
package app.wallpaper3

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

abstract class RendererView(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    abstract val renderer: Renderer
    private var animating: Boolean = false

    open fun release() {
        animating = false
        renderer.onDestroy()
    }

    fun pause() {
        animating = false
        renderer.onPause()
    }

    fun resume() {
        // The guard stops repeated resume calls from resuming the renderer twice or stacking
        // redraw requests.
        if (!animating) {
            animating = true
            renderer.onResume()
            postInvalidate()
        }
    }

    final override fun onDraw(canvas: Canvas) {
        renderer.onDraw(canvas)
        if (animating) {
            postInvalidateOnAnimation()
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        renderer.onSizeChanged(w, h)
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        renderer::class.java
        return super.onTouchEvent(event)
    }
}
