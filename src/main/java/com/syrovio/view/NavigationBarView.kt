/*
 * View that measures to the width the parent offers and to the system navigation bar height. It
 * reads that height from the system dimension and keeps it in a shared cached value.
 */
package com.syrovio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util.getSystemDimenPixels
import app.util.cachedNavigationBarHeight as navigationBarHeight

class NavigationBarView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取测量的宽度
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 导航栏高度只读取一次
        if (navigationBarHeight == 0) {
            navigationBarHeight = context.getSystemDimenPixels("navigation_bar_height")
        }
        setMeasuredDimension(measureWidth, navigationBarHeight)
    }
}
