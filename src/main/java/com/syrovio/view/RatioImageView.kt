/*
 * An image view that derives its one free dimension from the other through ratio (width over
 * height), read from the first attribute of AttrIds.rowAttr. Setting ratio to a new value requests
 * a new layout. A ratio of 0 leaves measuring entirely to the image view.
 */
package com.syrovio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.grid.AttrIds

/**
 * An image view sized by a width/height ratio, measured like RatioCardView.
 */
open class RatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, AttrIds.rowAttr).apply {
            ratio = getFloat(0, 0f)
            // The typed array is released right after the single read and must not be used
            // afterwards.
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Padding is taken off before the ratio is applied and added back afterwards, so the ratio
        // governs the content area only.
        val availableWidth = widthSize - paddingLeft - paddingRight
        val availableHeight = heightSize - paddingTop - paddingBottom
        // Exact width with a free height: height = width / ratio.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            // Adding 0.5 before truncating rounds to the nearest pixel: a width of 300, no padding
            // and a ratio of 1.5 give 200.
            val height = paddingTop + (availableWidth / ratio + 0.5f).toInt() + paddingBottom
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            return
        }
        // Exact height with a free width: width = height * ratio.
        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            val width = paddingLeft + (availableHeight * ratio + 0.5f).toInt() + paddingRight
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
            return
        }
        // When both dimensions or neither is exact, or the ratio is 0, the specs pass through
        // unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
