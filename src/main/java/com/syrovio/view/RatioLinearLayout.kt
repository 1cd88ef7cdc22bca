package com.syrovio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.grid.AttrIds

/**
 * A LinearLayout sized by a width-to-height ratio, as [RatioCardView] is.
 */
open class RatioLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The ratio is width divided by height; 0 turns ratio sizing off.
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
            ratio = getFloat(0, 0f)
            recycle()
        }
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val availableWidth = widthSize - paddingLeft - paddingRight
        val availableHeight = heightSize - paddingTop - paddingBottom
        // Exact width with a free height: height = width / ratio, rounded, with padding excluded
        // from the ratio. For example, 300 with ratio 1.5 gives 200.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            val heightSpec = paddingTop + (availableWidth / ratio + 0.5f).toInt() + paddingBottom
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY)
            )
            return
        }

        // Exact height with a free width: width = height * ratio, so 200 with ratio 1.5 gives 300.
        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            val widthSpec = paddingLeft + (availableHeight * ratio + 0.5f).toInt() + paddingRight
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY), heightMeasureSpec
            )
            return
        }

        // When both sides are exact or neither is, the ratio is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
