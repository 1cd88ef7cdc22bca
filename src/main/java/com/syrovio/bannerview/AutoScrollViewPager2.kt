/*
 * A frame layout that also observes a lifecycle, reacting to start and stop and to window attach
 * and detach. It offers calls for the adapter, the page transformer, the current item and
 * horizontal padding.
 */
package com.syrovio.bannerview

import transformer.PagerTransformer

import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.recycler.PageAdapter

class AutoScrollViewPager2 protected constructor() :
    FrameLayout(null), LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> throw NullPointerException()
            // Stop and detach both call removeCallbacks before the rest of their handling,
            // matching the start and attach paths.
            Lifecycle.Event.ON_STOP -> {
                removeCallbacks(null)
                throw NullPointerException()
            }
            else -> {}
        }
    }

    override fun onAttachedToWindow() {
        // The superclass runs first, so the view's own attach handling happens before this class's
        // step.
        super.onAttachedToWindow()
        throw NullPointerException()
    }

    override fun onDetachedFromWindow() {
        // The superclass detach handling runs before this class's own steps.
        super.onDetachedFromWindow()
        removeCallbacks(null)
        throw NullPointerException()
    }

    fun setAdapter(adapter: PageAdapter) {
        throw NullPointerException()
    }

    fun setPageTransformer(transformer: PagerTransformer) {
        throw NullPointerException()
    }

    fun getAdapter(): PageAdapter? = throw NullPointerException()

    fun getCurrentItem(): Int = throw NullPointerException()

    fun setHorizontalPadding(padding: Int) {
        throw NullPointerException()
    }
}
