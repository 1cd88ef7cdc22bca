/*
 * Draws a fill color, then an optional bitmap scaled to cover the view, then each element moved
 * and rotated by the current backend. onSizeChanged and setBitmap both call updateMatrix, which
 * needs a size and a bitmap, so the layout is computed by whichever of the two comes last.
 * Elements live in one list that is mirrored into the backend: clearing, adding and switching
 * backends each update that registration. The renderer recycles the bitmap and the elements it
 * drops.
 */
package wallpaper.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.widget.ImageView

import app.drawable.DrawableElement
import app.element.motion.Background2
import app.element.motion.BouncingMotionStrategy
import app.element.motion.NoMotionStrategy
import app.util.computeFitLayout
import app.wallpaper3.Renderer

/**
 * 带元素管理、矩阵变换和背景切换的渲染器。
 */
class DynamicRenderer : Renderer {
    // ---------- 矩阵 ----------
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Only updateMatrix changes scale and the offsets; the offsets are in bitmap pixels, before
     * scaling.
     */
    private var scale = 1f
    private var viewWidth = 0
    private var viewHeight = 0

    // 背景颜色
    var backgroundColor: Int = 0xFFFFFFFF.toInt() // 默认白色

    // ---------- 背景图 ----------
    private var bitmap: Bitmap? = null

    // ---------- 可复用 Paint ----------
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    }

    // ---------- 元素列表 ----------
    val elements = mutableListOf<DrawableElement>()

    // ---------- 背景策略 ----------
    var backend: Background2 = NoMotionStrategy

    // ---------- 生命周期 ----------
    override fun onSizeChanged(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
        updateMatrix()
        // The backend gets the size even when updateMatrix returned early because there is no
        // bitmap yet.
        backend.setScreenSize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent) {
    }

    override fun onDraw(canvas: Canvas) {
        // The backend advances once per frame, before any element asks it for a translation.
        backend.update()
        // 清除背景
        canvas.drawColor(backgroundColor)

        // 绘制背景图
        bitmap?.let { bmp ->
            if (bmp.isRecycled) return@let // 避免绘制已回收的 Bitmap
            canvas.save()
            // Scaling before translating multiplies the offsets by scale, which is why
            // updateMatrix divides them by it.
            canvas.scale(scale, scale)
            canvas.translate(offsetX, offsetY)
            canvas.drawBitmap(bmp, 0f, 0f, null)
            canvas.restore()
        }

        // 绘制所有元素
        elements.forEach { element ->
            canvas.save()
            // Each element's translation and rotation sit inside its own save/restore pair, so
            // they don't carry over to the next element.
            backend.getTranslation(element).apply {
                canvas.translate(tx, ty)
                canvas.rotate(rotation)
            }
            element.draw(canvas, paint)
            canvas.restore()
        }
    }

    // ---------- 元素管理 ----------
    /** 释放并清空所有元素 */
    fun clearElements() {
        elements.forEach { element -> element.recycle() }
        elements.clear()
        // The backend is cleared too, so it keeps no elements that were just recycled.
        backend.clear()
    }

    /** Adds loaded elements after the existing ones and registers them with the backend. */
    fun addElements(items: List<DrawableElement>) {
        // Nothing checks for duplicates, so adding the same element twice draws it twice.
        elements.addAll(items)
        items.forEach { backend.add(it) }
    }

    private fun updateMatrix() {
        // A zero or negative size, or no bitmap yet, leaves the previous scale and offsets in
        // place.
        if (viewWidth <= 0 || viewHeight <= 0) return
        val b = bitmap ?: return
        val t = computeFitLayout(
            b.width.toFloat(), b.height.toFloat(), 0f, 0f,
            viewWidth.toFloat(), viewHeight.toFloat(), 0f, ImageView.ScaleType.CENTER_CROP
        )
        scale = t.scale
        // Example: scale 2 and t.tx of -100 give offsetX -50, which onDraw's scale-then-translate
        // turns back into -100 screen pixels.
        offsetX = t.tx / scale
        offsetY = t.ty / scale
    }

    // ---------- Bitmap 设置 ----------
    fun setBitmap(bmp: Bitmap?) {
        // Passing the current bitmap again returns early, so it isn't recycled while still held.
        if (bitmap == bmp) return
        // Callers must not draw or reuse the old bitmap after handing in a new one.
        bitmap?.recycle() // 回收旧图
        bitmap = bmp
        updateMatrix()
    }

    /** 切换背景策略（保留元素） */
    fun switchBackend(context: Context, id: Int, pickerCountX: Float?, pickerCountY: Float?) {
        // A bouncing backend counts as unchanged only when both picker counts equal its paddings,
        // whatever id is. Any other backend counts as unchanged when its getKind matches id.
        val alreadySame = backend is BouncingMotionStrategy && pickerCountX == (backend as BouncingMotionStrategy).paddingX && pickerCountY == (backend as BouncingMotionStrategy).paddingY || backend !is BouncingMotionStrategy && backend.getKind() == id
        if (alreadySame) return

        backend.onDestroy()
        // The new backend starts empty, so it gets the screen size and onResume, and then every
        // current element.
        backend = NoMotionStrategy.create(context, id, pickerCountX, pickerCountY)
        backend.setScreenSize(viewWidth, viewHeight)
        backend.onResume()

        // 把当前元素重新注册到新策略
        elements.forEach { backend.add(it) }
    }

    override fun onDestroy() {
        bitmap?.recycle()
        bitmap = null
        // clearElements also clears the old backend before onDestroy is called on it.
        clearElements()
        backend.onDestroy()
    }

    override fun onPause() {
        backend.onPause()
    }

    override fun onResume() {
        backend.onResume()
    }
}
