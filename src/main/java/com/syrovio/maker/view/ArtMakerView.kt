/*
 * Composes artwork from an ordered list of layers drawn over a background, and lets the user
 * select, transform and delete one layer at a time through a handle overlay. onDraw paints the
 * layers in list order, but the selected layer is painted through its handle wrapper
 * (selectedLayer.secondary) instead. Touches go to a gesture detector unless the view is in
 * preview mode. Adding, deleting and touch-driven changes call statusChangedListener so observers
 * can refresh. Reading artConfig snapshots the composition; setting it clears the view, applies
 * the background, and then re-adds the layers in config order.
 */
package com.syrovio.maker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import app.anim.ArtView
import app.anim.ThemeAttributes
import app.art.BackgroundView
import app.art.ReapplyTransformAction
import app.art.layer.ArtLayer
import app.art.layer.EmojiPatternLayer
import app.art.layer.TextLayer
import app.art.parcel.ArtLayerLoader
import com.syrovio.maker.R
import com.syrovio.maker.config.ArtConfig
import com.syrovio.maker.config.EmojiArt
import com.syrovio.maker.config.EmojiPatternArt
import com.syrovio.maker.config.ImageArt
import com.syrovio.maker.config.TalleTor
import graphics.layer.BitmapHandleLayer
import graphics.layer.OutlineLayer
import java.util.Arrays
import quavovan.ArtTransform

class ArtMakerView(context: Context, attrs: AttributeSet? = null) : BackgroundView(context, attrs, 0), ArtView {

    var selectedLayer: SelectedLayer? = null

    var onLayerClick: (() -> Unit)? = null

    var statusChangedListener: (() -> Unit)? = null

    /**
     * Zero and negative values are ignored, so the field keeps its last positive value; if the
     * attribute is missing it stays at its default of 0.
     */
    var safeEdge: Float = 0f
        set(value) {
            if(value > 0) field = value
        }

    val layers = ArrayList<ArtLayer>()

    private val gestureDetector = GestureDetector(context, ArtGestureListener(this))

    var strokeColor = Color.WHITE

    var strokeWidth = 0f

    val layersCount get() = layers.size

    private var isPreview: Boolean = false

    init {
        // The indexes are positions in ThemeAttributes.attributeIds: 0 is preview, 1 is safe edge,
        // 2 is stroke color, and 3 is stroke width, which falls back to R.dimen.stroke_width. The
        // typed array must be recycled after reading.
        val a = context.obtainStyledAttributes(attrs, ThemeAttributes.attributeIds)
        strokeColor = a.getColor(2, Color.WHITE)
        strokeWidth = a.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.stroke_width)).toFloat()
        safeEdge = a.getDimensionPixelSize(1, 0).toFloat()
        isPreview = a.getBoolean(0, false)
        a.recycle()
    }

    fun setIsPreview(preview: Boolean) {
        isPreview = preview
        // Clearing the selection hides any handles, and updateSelectedLayer refuses new selections
        // while preview is on.
        selectedLayer = null
        invalidate()
    }

    override fun applyColors(colors: IntArray, orientation: Int) {
        // Arrays.equals compares contents, so the shader is rebuilt only when the gradient colors
        // or the orientation actually change.
        if (!Arrays.equals(this.colors, colors) || this.orientation != orientation) {
            this.colors = colors
            this.orientation = orientation
            updateShader()
            invalidate()
        }

        // The background image is cleared every time, even when the colors are unchanged.
        setImageUri(null, null)
    }

    fun addLayer(layer: ArtLayer, index: Int, select: Boolean) {
        // Before layout the size is still zero, so the layer is resized later by onSizeChanged.
        if(width > 0 && height > 0) layer.resize(width, height)

        when {
            // With three layers, an index of -1 or 3 appends the layer, while an index of 1
            // inserts it before the old second layer.
            index < 0 || index >= layers.size -> layers += layer
            else -> layers.add(index, layer)
        }

        if(select) updateSelectedLayer(layer)
        invalidate()
        statusChangedListener?.invoke()
    }

    /**
     * Returns -1 when nothing is selected.
     */
    val activeLayerIndex get() = layers.indexOf(selectedLayer?.primary as ArtLayer?)

    val textSelected get() = (selectedLayer?.primary as ArtLayer?)?.let {
        if (it is TextLayer) it.text else null
    }

    /**
     * Copy i gets transform(i) for i from 0 to count-1; each copy is appended unselected.
     */
    fun addLayersFrom(layer: ArtLayer, count: Int, transform: (Int) -> ArtTransform) {
        repeat(count) {
            addLayer(layer.transformed(transform(it)), -1, false)
        }
    }

    fun renderToBitmap(): Bitmap? {
        // Returns null until the view is laid out and there is a valid background or at least one
        // layer. Layers are drawn directly here, so the output has no selection handles.
        if (width > 0 && height > 0 && (bgValid || layers.isNotEmpty())) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawBackground(canvas)

            for (it in layers) {
                it.draw(canvas)
            }

            // Detaches the bitmap so the canvas no longer references it.
            canvas.setBitmap(null)
            return bitmap
        }

        return null
    }

    fun updateSelectedLayer(layer: ArtLayer?) {
        if (isPreview) return
        // A null or non-editable layer clears the selection.
        selectedLayer = if (layer != null && layer.isEditable) {
            with(layer) {
                // Handle icons are decoded once and shared by all views
                val iconCorner = cornerIconBitmap
                    ?: BitmapFactory.decodeResource(resources, R.drawable.ic_corner).also { cornerIconBitmap = it }
                val iconFlip = flipIconBitmap
                    ?: BitmapFactory.decodeResource(resources, R.drawable.ic_flip).also { flipIconBitmap = it }
                val iconScale = scaleIconBitmap
                    ?: BitmapFactory.decodeResource(resources, R.drawable.ic_scale).also { scaleIconBitmap = it }
                val iconRotate = rotateIconBitmap
                    ?: BitmapFactory.decodeResource(resources, R.drawable.ic_rotate).also { rotateIconBitmap = it }

                // The handle layer wraps an outline in the view's stroke style and routes its
                // actions back here: delete, transform reapply, and a tap on the layer body.
                SelectedLayer(this, BitmapHandleLayer(OutlineLayer(this, strokeColor, strokeWidth), iconCorner, iconScale, iconRotate, iconFlip,
                    this@ArtMakerView::delete, ReapplyTransformAction(this@ArtMakerView), this@ArtMakerView::onSingleClick))
            }
        } else null
    }

    /**
     * Removes the selected layer (the delete handle).
     */
    fun delete() {
        // Does nothing when no layer is selected.
        val layer = selectedLayer?.primary as ArtLayer? ?: return
        layers.remove(layer)
        selectedLayer = null
        invalidate()
        statusChangedListener?.invoke()
    }

    /**
     * A tap on the selected layer outside its handles.
     */
    fun onSingleClick() {
        onLayerClick?.invoke()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The selected layer is drawn through its handle wrapper instead of directly
        layers.forEach {
            (if(it == selectedLayer?.primary as ArtLayer?) selectedLayer?.secondary as ArtLayer? else it)?.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps every layer sized to the view.
        layers.forEach { it.resize(w, h) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // After each event the view redraws and notifies listeners, whatever the detector
        // returned.
        return if (isPreview) super.onTouchEvent(event) else
            gestureDetector.onTouchEvent(event).also {
                invalidate()
                statusChangedListener?.invoke()
            }
    }

    override fun setBgColor(color: Int) {
        super.setBgColor(color)
        // A solid or multi-color background replaces any image background.
        setImageUri(null, null)
    }

    override fun setBgColors(colors: IntArray) {
        super.setBgColors(colors)
        setImageUri(null, null)
    }

    var artConfig: ArtConfig
        get() = ArtConfig(getBackgroundConfig(),
            layers.mapTo(ArrayList(layers.size)) { it.toArt() })
        set(value) {
                // The previous background bitmaps are recycled before the new background is
                // loaded.
                sourceBitmap?.recycle()
                bitmap?.recycle()

                selectedLayer = null
                layers.clear()

                invalidate()

                with(value.background) {
                    if(url != null) {
                        // A URL takes priority over colors; colors apply only when no URL is
                        // present.
                        setImageUri(Uri.parse(url), blurRadius)
                    }else {
                        applyColors(colors, orientation)
                    }
                }


                // The index is passed to each loader as the target position, while pattern layers
                // are appended. If arts is null, only the background is restored.
                value.arts?.forEachIndexed { index, art ->
                    when (art) {
                        is TalleTor -> ArtLayerLoader.addTextToView(this, art, index)
                        is EmojiArt -> ArtLayerLoader.addEmojiToView(this, art, index)
                        is ImageArt -> ArtLayerLoader.addImageToView(this, art, index)
                        is EmojiPatternArt -> addLayer(EmojiPatternLayer(art.emoji, art.pattern), -1, false)
                    }
                }
            }

    fun setPattern(pattern: Int) {
        // Only the first pattern layer is affected; the method returns if there is none.
        val layer = layers.firstOrNull { it is EmojiPatternLayer } as? EmojiPatternLayer ?: return
        if(pattern == layer.style) return

        if(layer.style != pattern) {
            layer.style = pattern
            // The third and sixth corner values, truncated to Int, set the block grid size; blocks
            // are not rebuilt while either value is zero or less.
            val x = layer.getCorners()[2].toInt()
            val y = layer.getCorners()[5].toInt()

            if(x > 0 && y > 0) layer.buildBlocks(x, y)
        }

        invalidate()
    }

    fun setShader(bitmap: Bitmap) {
        val layer = selectedLayer?.primary as ArtLayer? ?: return
        if(layer !is TextLayer) return

        // A recycled bitmap is ignored. Otherwise the layer takes ownership of the new bitmap and
        // the old cached one is recycled.
        if (!bitmap.isRecycled) {
            layer.paint.shader = BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
            layer.cachedBitmap?.recycle()
            layer.cachedBitmap = bitmap
        }
        invalidate()
    }

    fun setText(text: String) {
        val layer = selectedLayer?.primary as ArtLayer? ?: return
        if(layer !is TextLayer) return

        layer.text = text
        // For example, "a\nb" becomes two lines; the matrix is then updated to match the new text.
        layer.lines = text.split("\n")
        layer.updateMatrix()

        invalidate()
    }

    fun setTextAlpha(alpha: Int) {
        val layer = selectedLayer?.primary as ArtLayer? ?: return
        if(layer !is TextLayer) return

        layer.paint.alpha = alpha
        invalidate()
    }

    fun setTextColor(color: Int) {
        val layer = selectedLayer?.primary as ArtLayer? ?: return
        if(layer !is TextLayer) return

        layer.paint.apply {
            setColor(color)
            // The shader is cleared so the solid color shows, and the texture bitmap is freed.
            shader = null
        }

        layer.cachedBitmap?.recycle()
        layer.cachedBitmap = null

        invalidate()
    }

    fun setTypeface(typeface: Typeface?) {
        val layer = selectedLayer?.primary as ArtLayer? ?: return
        if(layer !is TextLayer) return

        layer.paint.typeface = typeface
        // The layer is measured again and its corners are remapped with the current matrix, so the
        // handles match the new text size.
        layer.measure()
        layer.matrix.mapPoints(layer.transformedCorners, layer.corners)
        invalidate()
    }

    companion object {

        /**
         * These bitmaps are shared by all instances and decoded on first selection in
         * updateSelectedLayer.
         */
        private var cornerIconBitmap: Bitmap? = null
        private var flipIconBitmap: Bitmap? = null
        private var scaleIconBitmap: Bitmap? = null
        private var rotateIconBitmap: Bitmap? = null

    }
}
