/*
 * Lottie animation view that keeps a width-to-height ratio. When exactly one dimension is fixed by
 * the parent, the other is computed from the ratio and made exact before normal measurement. The
 * ratio is read from a styled attribute at construction and can be changed later, which triggers a
 * new layout pass.
 */
package com.syrovio.wallpaper.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import app.ui.grid.AttrIds

class RatioLottieView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs, 0) {

    /**
     * Width divided by height, where 0 turns ratio sizing off. Assigning a different value
     * requests a layout.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, AttrIds.rowAttr).apply {
            ratio = getFloat(0, ratio)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        val ratio = this.ratio
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            // The ratio applies to the content size, so padding is removed before the calculation
            // and added back after it. For example, a width of 300 with ratio 1.5 gives a height
            // of 200 plus vertical padding, and the added 0.5 rounds to the nearest pixel.
            val finalHeight = (width / ratio + 0.5f).toInt() + paddingTop + paddingBottom
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY)
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            val finalWidth = (height * ratio + 0.5f).toInt() + paddingLeft + paddingRight
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY)
        }

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
