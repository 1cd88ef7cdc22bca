package com.syrovio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A spacer as tall as the system status bar, placed at the top of edge-to-edge screens.
 */
class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The status bar height is read only once.
        if (statusBarHeight == 0) {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (id > 0) {
                statusBarHeight = resources.getDimensionPixelSize(id)
            }
        }
        setMeasuredDimension(measureWidth, statusBarHeight)
    }

    companion object {
        private var statusBarHeight = 0
    }
}
