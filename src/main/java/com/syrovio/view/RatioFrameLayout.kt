/*
 * FrameLayout that keeps a width-to-height ratio, taken from the first attribute of
 * AttrIds.keyAttr or assigned later; assigning a different value requests a new layout. If the
 * parent fixes only one side, the other side is derived from that side's space minus padding,
 * rounded, with the padding added back, and both go to FrameLayout as exact sizes. In any other
 * case, or with ratio 0, the parent's specs pass through unchanged. onMeasure is final, so
 * subclasses keep this rule.
 */
package com.syrovio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.grid.AttrIds

open class RatioFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                this.requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, AttrIds.keyAttr).apply {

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
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            // Adding 0.5 before truncating rounds to the nearest pixel; the padding is added back
            // so the result is the view's full height.
            val heightSpec = paddingTop + (availableWidth / ratio + 0.5f).toInt() + paddingBottom
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY)
            )
            return
        }

        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            // For example, height 200 with no padding and ratio 0.75 gives 150.5, which truncates
            // to 150 px wide.
            val widthSpec = paddingLeft + (availableHeight * ratio + 0.5f).toInt() + paddingRight
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.EXACTLY), heightMeasureSpec
            )
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
