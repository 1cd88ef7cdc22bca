/*
 * A frame layout that moves a banner between pages by animating a fake drag on a ViewPager2, and
 * also acts as a lifecycle observer. setCurrentItem goes through scrollToItem, which turns the
 * page distance into pixels using the view width. It then feeds the per-frame deltas of a
 * ValueAnimator into the pager returned by getViewPager2, starting from currentItem.
 */
package com.syrovio.bannerview

import listeners.ScrollAnimatorListener

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleObserver
import androidx.viewpager2.widget.ViewPager2

import adapter.BannerAdapter

/**
 * A custom banner view.
 */
class BannerView<T, BA : BannerAdapter> protected constructor() :
    FrameLayout(null), LifecycleObserver {

    var loopTime: Long = 0

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        throw NullPointerException()
    }

    fun setIntercept(intercept: Boolean) {

    }




    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }



    fun setCurrentItem(item: Int) {
        // Only exceptions thrown while the animation is built and started are caught and printed;
        // update callbacks run later, outside this try.
        try {
        scrollToItem(item)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun scrollToItem(item: Int) {
        // For example, going from page 2 to page 4 with a width of 1080 gives 2160 pixels to
        // cover; going backwards gives a negative distance.
        val scrollBy = (item - currentItem) * width
        var previousValue = 0
        val value = ValueAnimator.ofInt(0, scrollBy).apply {
            addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as (Int)
                // Each frame passes only the change since the previous frame, so the drags add up
                // to exactly scrollBy. With a null pager the safe call skips the drag.
                getViewPager2()?.fakeDragBy(-(value - previousValue).toFloat())
                previousValue = value
            }
            addListener(ScrollAnimatorListener(this@BannerView, 12))
            // A null interpolator gives linear motion, so the drag advances evenly over the 650
            // ms.
            interpolator = null
            duration = 650
        }
        value.start()
    }

    fun setAdapter(bannerAdapter: BA) {
        throw NullPointerException()
    }



    fun getItemCount(): Int {

        return 0
    }

    fun getViewPager2(): ViewPager2? {
        return null
    }

    fun setRecyclerViewPadding(padding: Int) {
        throw NullPointerException()
    }

   override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        throw NullPointerException()
    }

    val realCount: Int
        get() = 0

    val currentItem: Int
        get() = throw NullPointerException()

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
