package app.wallpaper3

import android.graphics.Canvas
import android.view.MotionEvent

/**
 * Draws a wallpaper frame by frame onto a canvas, for a live wallpaper engine or a RendererView.
 */
interface Renderer {

    fun onSizeChanged(w: Int, h: Int)

    fun onTouchEvent(event: MotionEvent)

    fun onDraw(canvas: Canvas)

    fun onPause()

    fun onResume()

    fun onDestroy()
}
