/*
 * Draws a bitmap scaled to cover the view and shifted by device tilt. `updateScale` sets the scale
 * and centering offsets whenever the size or the bitmap changes. `onDraw` reads the sensor angles
 * on each frame, clamps them into `tilt`, and scales the offsets by `1 - tilt`. `onResume` starts
 * the sensor; `onPause` stops and resets it.
 */
package app.wallpaper.panorama

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import app.util.clampToUnit
import app.wallpaper3.Renderer
import core.TiltTracker
import orientation.AbstractOrientationSensor

class PanoramaRenderer(
    context: Context,
) : Renderer {
    val sensorTracker = TiltTracker(context, 2)

    var viewWidth = 0f
    var viewHeight = 0f

    var bitmap: Bitmap? = null
    var scale = 1f
    var offsetX = 0f
    var offsetY = 0f

    override fun onResume() {
        (sensorTracker.source as AbstractOrientationSensor).start()
    }

    override fun onPause() {
        val sensor = sensorTracker.source as AbstractOrientationSensor
        sensor.stop()
        sensor.reset()
    }

    override fun onDestroy() {
        // no-op
    }

    override fun onSizeChanged(w: Int, h: Int) {
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        updateScale()
    }

    override fun onTouchEvent(event: MotionEvent) {
        // no-op
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.BLACK)
        
        val bmp = bitmap ?: return
        
        val tracker = sensorTracker
        val sensor = tracker.source as AbstractOrientationSensor
        val angles = tracker.angles
        sensor.readAngles(angles)
        val mode = tracker.mode
        val tilt = tracker.tilt
        // The tracker's mode decides which angle drives which axis.
        if (mode == 1) {
            tilt[0] = clampToUnit(angles[2])
            tilt[1] = clampToUnit(angles[1])
        } else {
            tilt[0] = clampToUnit(angles[1])
            tilt[1] = clampToUnit(angles[2])
        }
        
        // A tilt of 0 keeps the centered offset and a tilt of 1 removes it. For example, `offsetX`
        // -20 with tilt 0.5 gives `dx` -10.
        val dx = offsetX * (1f - tilt[0])
        val dy = offsetY * (1f - tilt[1])
        
        canvas.save()
        canvas.scale(scale, scale)
        // The translation happens after the scale, so it is in bitmap units; this is why
        // `updateScale` divides the offsets by `scale`.
        canvas.translate(dx, dy)
        canvas.drawBitmap(bmp, 0f, 0f, null)
        canvas.restore()
    }

    fun updateScale() {
        // Both `onSizeChanged` and the bitmap loader call this method, so the inputs can arrive in
        // either order; it does nothing until both exist.
        if (viewWidth <= 0f || viewHeight <= 0f) return
        val b = bitmap ?: return
        
        // Cover the view with extra margin.
        val overscanFactor = 1.05f
        val targetW = viewWidth * overscanFactor
        val targetH = viewHeight * overscanFactor
        
        // For example, a 1000×2000 view and a 1000×1000 bitmap give targets of 1050×2100 and a
        // scale of max(1.05, 2.1)×1.05 = 2.205. A bitmap that already covers both targets keeps
        // scale 1 and is never shrunk.
        val s = if (b.width < targetW || b.height < targetH) {
            // Scale up if image is smaller than target area
            maxOf(targetW / b.width, targetH / b.height) * overscanFactor
        } else {
            1f
        }
        
        scale = s
        // Center the scaled bitmap in the view
        val scaledW = b.width * scale
        val scaledH = b.height * scale
        // Continuing the example: (2205−1000)×0.5/2.205 ≈ 273.2, so `offsetX` ≈ −273.2, and
        // `offsetY` ≈ −102.5/2.205 ≈ −46.5.
        offsetX = -((scaledW - viewWidth) * 0.5f) / scale
        offsetY = -((scaledH - viewHeight) * 0.5f) / scale
    }
}
