/*
 * RecyclerView that decides, during each gesture, whether its parent may intercept touches. On
 * down it blocks interception. On each move it compares the offset from the down point and gives
 * control back when the drag is mostly vertical or the list cannot scroll further in the drag's
 * direction. Up and cancel release the block. Nothing changes while the list cannot scroll
 * horizontally at all.
 */
package com.syrovio.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.sign

/**
 * 尝试解决recycle view与父布局手势冲突
 */
class HorizontalRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * 判断手势时候超出误差范围，超出说明手势滑动有效
     */
    private val touchSlop: Int

    /**
     * 判断的第一个触摸点x
     */
    private var downX = 0f

    /**
     * 判断的第一个触摸点y
     */
    private var downY = 0f

    init {
        val viewConfiguration = ViewConfiguration.get(context)
        // Uses the hover slop from API 28 on, and half the touch slop below that; both are
        // display-scaled pixel distances.
        touchSlop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            viewConfiguration.scaledHoverSlop
        } else {
            viewConfiguration.scaledTouchSlop / 2
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // 只有可以左右滑动才需要处理
            if (canScrollHorizontally(-1) || canScrollHorizontally(1)) {
                when (it.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = it.x
                        downY = it.y
                        // 表示当前手势 父布局不处理
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // 记录横向 纵向的偏移值
                        val deltaX = it.x - downX
                        val deltaY = it.y - downY
                        // The horizontal offset is halved for both the vertical test and the slop
                        // test. For example, dx 40 and dy 25 compare 20 with 25, so the gesture
                        // goes to the parent.
                        val absDeltaX = 0.5f * abs(deltaX)
                        val absDeltaY = 1 * abs(deltaY)
                        // 纵向偏移更大 交给父布局处理
                        if (absDeltaY > absDeltaX) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else if (absDeltaX > touchSlop) {
                            // 横向偏移大于误差值
                            if (canScrollHorizontally(-sign(deltaX).toInt())) {
                                // 自己可以处理 不需要让上层处理
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        // 表示当前手势 父布局可以处理
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
