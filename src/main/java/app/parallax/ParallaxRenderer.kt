/*
 * Draws a stack of bitmap layers on a Canvas, shifted by device tilt for a parallax effect.
 * onSizeChanged stores the view size, derives ratio and rebuilds the center-crop transform from
 * the first layer. onDraw reads the tilt each frame and offsets every layer in proportion to its
 * power. onResume and onPause start and stop the orientation sensor, and releaseBitmaps frees
 * bitmaps and GL textures while holding a lock on bitmaps.
 */
package app.parallax

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.opengl.GLES20
import android.view.MotionEvent
import android.widget.ImageView
import app.util.Transform
import app.util.computeFitLayout
import app.wallpaper3.Renderer
import com.google.android.gms.internal.ads.zu
import layers.LayerImage
import orientation.AbstractOrientationSensor

class ParallaxRenderer(
    private val rotationProvider: zu
) : Renderer {
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    private var halfWidth: Float = 0F
    private var halfHeight: Float = 0F
    var backgroundColor: Int = Color.WHITE
    val bitmaps = ArrayList<LayerImage>()
    private val ratio = PointF(0F, 0F)
    private var imageTransform = Transform()

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    }

    override fun onSizeChanged(w: Int, h: Int) {
        // A call with an unchanged size returns early and keeps the current ratio and transform.
        if (w == viewWidth && h == viewHeight) return
        viewWidth = w
        viewHeight = h
        // Example: 1080 x 1920 gives size 2457.6 and ratio 0.439 x 0.781; the longer axis always
        // gets 1 / 1.28 ≈ 0.781.
        val size = kotlin.math.max(w, h) * 1.28f
        val rx = w / size
        val ry = h / size
        ratio.set(rx, ry)
        // Only the first layer's bitmap sizes the transform, which onDraw then uses for every
        // layer.
        updateTransform(w, h, bitmaps.firstOrNull()?.bitmap)
    }

    override fun onTouchEvent(event: MotionEvent) {}
    override fun onResume() {
        (rotationProvider.sensor as AbstractOrientationSensor).start()
    }

    override fun onPause() {
        val sensor = rotationProvider.sensor as AbstractOrientationSensor
        sensor.stop()
        sensor.reset()
    }

    override fun onDestroy() {}

    fun releaseBitmaps() {
        synchronized(bitmaps) {
            for (layer in bitmaps) {
                layer.bitmap.recycle()
                // A textureId of 0 means no texture, and resetting it to 0 after deletion stops
                // the same id from being deleted again.
                if (layer.textureId != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf(layer.textureId), 0)
                    layer.textureId = 0
                }
                layer.mask?.let {
                    it.bitmap.recycle()
                    if (it.textureId != 0) {
                        GLES20.glDeleteTextures(1, intArrayOf(it.textureId), 0)
                        it.textureId = 0
                    }
                }
            }
            bitmaps.clear()
        }
    }

    /**
     * 计算带边距区域内 CENTER_CROP 的布局，再得出缩放后的半宽/半高
     */
    fun updateTransform(
        viewW: Int, viewH: Int,
        srcBitmap: Bitmap?
    ) {
        // On these early returns imageTransform and the half sizes keep their previous values.
        if (viewW <= 0 || viewH <= 0 || srcBitmap == null) return
        val bmpW = srcBitmap.width.toFloat()
        val bmpH = srcBitmap.height.toFloat()
        if (bmpW <= 0 || bmpH <= 0) return

        // About 14% is added beyond each edge. Example: viewW 1080 gives left -151.2 and right
        // 1231.2, a target 1382.4 px wide.
        val padding = 0.27999997f
        val left = (0 - (viewW * padding) / 2f)
        val top = (0 - (viewH * padding) / 2f)
        val right = (viewW + (viewW * padding) / 2f)
        val bottom = (viewH + (viewH * padding) / 2f)
        imageTransform = computeFitLayout(
            bmpW,
            bmpH,
            left,        // dstLeft
            top,        // dstTop
            right,         // dstRight
            bottom,         // dstBottom
            0f,             // rotateDegrees
            ImageView.ScaleType.CENTER_CROP,
        )

        // Example: a 1000 px wide bitmap at scale 1.5 gives halfWidth 750.
        halfWidth = srcBitmap.width * imageTransform.scale * 0.5f
        halfHeight = srcBitmap.height * imageTransform.scale * 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val rotation = rotationProvider.readTilt()
        for (layer in bitmaps) {
            val bitmap = layer.bitmap
            val power = layer.power
            if (bitmap.isRecycled) continue
            val save = canvas.save()
            try {
                // 先平移到 (tx, ty)
                canvas.translate(imageTransform.tx, imageTransform.ty)

                // 倾斜平移
                val ax = rotation[0] * halfWidth
                val ay = rotation[1] * halfHeight
                // Example: tilt 0.5, halfWidth 750, ratio.x 0.439 and power.x 1 give 0.5 * 750 *
                // 0.561 * 1 * 0.5 ≈ 105 px.
                val dx = ax * (1f - ratio.x) * power.x * 0.5f
                val dy = ay * (1f - ratio.y) * power.y * 0.5f
                canvas.translate(dx, dy)

                // 绘制前先缩放
                var scale = imageTransform.scale

                // Scaling after both translations keeps tx, ty and the tilt offset in screen
                // pixels rather than bitmap pixels.
                canvas.scale(scale, scale)

                // 原点直接画出：宽高已经含在 scale 里了
                canvas.drawBitmap(bitmap, 0f, 0f, paint)
            } finally {
                // Restoring inside finally undoes this layer's translate and scale even if drawing
                // throws, so the next layer starts from the same matrix.
                canvas.restoreToCount(save)
            }
        }
    }
}
