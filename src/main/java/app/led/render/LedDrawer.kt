/*
 * Base for LED drawing effects: subclasses supply drawing of drawables, highlights and text, plus
 * sizing and release, while this class holds shared on/off flags and a per-instance bitmap cache.
 * getCachedBitmap creates the SparseArray on first use, renders a drawable at the requested size
 * and stores it under a key built from the drawable's hash, state and size. clearCache recycles
 * every stored bitmap and drops the array, so the next lookup starts a new cache.
 */
package app.led.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.SparseArray
import app.util.drawableToBitmap

abstract class LedDrawer {
    var active: Boolean = false

    var fillEnabled: Boolean = false
    var strokeEnabled: Boolean = false
    var glowEnabled: Boolean = false

    // --- 缓存相关变量 ---
    var bitmapCache: SparseArray<Bitmap>? = null
    var forceDraw: Boolean = false

    /**
     * 绘制可绘制对象（Drawable）。
     * @param canvas Canvas 对象
     * @param viewWidth 视图宽度
     * @param viewHeight 视图高度
     */
    abstract fun drawDrawable(
        canvas: Canvas,
        x: Float,
        y: Float,
        drawable: Drawable,
        viewWidth: Int,
        viewHeight: Int
    )

    /**
     * 绘制高亮效果。
     * @param canvas Canvas 对象
     * @param viewWidth 视图宽度
     * @param viewHeight 视图高度
     */
    abstract fun drawHighlight(
        canvas: Canvas,
        x: Float,
        y: Float,
        drawable: Drawable,
        viewWidth: Int,
        viewHeight: Int
    )

    /**
     * 绘制文本。
     */
    abstract fun drawText(
        canvas: Canvas,
        x: Float,
        y: Float,
        text: String,
        baseline: Int,
        paint: Paint
    )

    abstract fun setSize(w: Int, h: Int)

    abstract fun release()

    /**
     * 获取或创建缓存的 Bitmap。
     * @param drawable 用于生成缓存的可绘制对象。
     * @param width 目标宽度。
     * @param height 目标高度。
     * @return 缓存的 Bitmap；尺寸无效或无法生成时返回 null。
     */
    fun getCachedBitmap(drawable: Drawable, width: Int, height: Int): Bitmap? {
        // Zero or negative sizes return null before any cache is created.
        if (width <= 0 || height <= 0) return null

        if (bitmapCache == null) {
            bitmapCache = SparseArray()
        }

        // 缓存键由 drawable、其状态和目标尺寸共同决定
        var key = drawable.hashCode() + 31
        for (state in drawable.state) {
            key = 31 * key + state
        }
        key = 31 * key + width
        key = 31 * key + height

        var bitmap = bitmapCache?.get(key)
        // A recycled entry counts as a miss and is replaced by a fresh bitmap under the same key.
        if (bitmap != null && !bitmap.isRecycled) {
            return bitmap
        }

        bitmap = drawableToBitmap(drawable, width, height, Bitmap.Config.ARGB_8888)
        if (bitmap != null && !bitmap.isRecycled) {
            // 如果源 drawable 本身就是 BitmapDrawable，则不缓存；否则缓存生成的 Bitmap。
            if (drawable !is BitmapDrawable) {
                bitmapCache?.put(key, bitmap)
            }
            return bitmap
        }

        return null
    }

    /**
     * 清理缓存的 Bitmap。
     */
    fun clearCache() {
        if (bitmapCache != null) {
            // Each entry is recycled before the clear, so any bitmap handed out by getCachedBitmap
            // is unusable after this call.
            for (i in 0 until bitmapCache!!.size()) {
                val key = bitmapCache!!.keyAt(i)
                val bitmap = bitmapCache!!.valueAt(i)
                bitmap.recycle()
            }
            bitmapCache!!.clear()
        }
        bitmapCache = null
    }


}
