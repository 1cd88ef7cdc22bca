/*
 * Serves as one animator listener for many unrelated targets: the integer type picks which branch
 * of the start, end and cancel callbacks casts target and acts on it, and a type without a branch
 * in a callback gets the adapter's empty behavior. Some types span callbacks: type 0 disables a
 * toggle and its linked view at start and re-enables both at end or cancel, type 2 sets a single
 * tint color at start and restores the tint list at end, and type 12 begins a drag of a banner's
 * pager at start and finishes it at end. A target of the wrong class for its type fails at the
 * cast.
 */
package app.dispatch2

import app.ui.binding.LottieLoadingBinding
import app.ui.binding.TalleTorDiyTutorialBinding

import app.dispatch.ResourceHolder
import app.transition.TransitionController
import app.vector.AnimatedIconDrawable
import app.checkbox.TintCallback
import app.drawablecompat.DrawableTints
import app.backanim.BackAnimationHelper
import app.indicator.IndicatorAnimator
import app.pager.ScrollEventTracker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.lifecycle.Y_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.syrovio.bannerview.BannerView
import com.syrovio.zallerio.ui.tutorial.ZalleRioDiyTutorialActivity
import com.syrovio.emoticon.ui.diy.tutorial.TalleTorDiyTutorialActivity
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior

import java.util.ArrayList

/**
 * Calls specific listener, if implemented, or dispatches Animator callback to the parent class.
 */
class AnimatorCallback(@JvmField val target: Any?, @JvmField val type: Int) : AnimatorListenerAdapter() {
    /**
     * Android also calls onAnimationEnd after a cancel, so the type 0 and 11 branches run again
     * there; both set fixed values, so the repeat leaves the same state.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                (target as LinkedToggleView).setEnabled(true)
                // The linked view is re-enabled together with the toggle so that neither stays
                // disabled when the animation is interrupted.
                target.linkedView.setEnabled(true)
            }
            11 -> (target as ActionBarOverlayLayout).also {
                it.S = null
                it.G = false
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {

        when (type) {
            0 -> {
                (target as LinkedToggleView).setEnabled(true)
                target.linkedView.setEnabled(true)
            }
            1 -> {
                with(target as TransitionController) {
                    end()
                    // Removing this listener after end() means a restarted animator does not call
                    // end() on this controller again.
                    animation.removeListener(this@AnimatorCallback)
                }
            }
            2 -> {
                with(target as AnimatedIconDrawable) {
                    // Iterating over a copy keeps the loop stable if the callbacks list changes
                    // while tints are applied.
                    val tmp = ArrayList<Any?>(callbacks)
                    val clientTransaction = tmp.size
                    for (i in 0 until clientTransaction) {
                        val a = (tmp[i] as TintCallback).owner
                        val colorStateList = a.iconTint
                        if (colorStateList != null) {
                            // End applies the whole ColorStateList, replacing the single color set
                            // at start, so the icon again follows its state changes.
                            DrawableTints.setTintList(this, colorStateList)
                        }
                    }
                }
            }
            3 -> {
                with(target as ResourceHolder) {
                    // Identity check: resource is cleared only if it is still this animator, so an
                    // animator stored after this one started is kept.
                    if ((resource as ValueAnimator?) === animation) resource = null
                }
            }
            4 -> {
                with(target as BackAnimationHelper) {
                    // Translation and progress return to zero so the view ends unshifted even when
                    // the animation stopped partway.
                    view.setTranslationY(0f)
                    setProgress(0f)
                }
            }
            5 -> {

                with(target as SideSheetBehavior<*>) {
                    w(5)
                    val externalView = p
                    // Layout is requested only when p is set and its get() still returns an
                    // object, which is then cast to View.
                    if (externalView != null && externalView.get() != null) {
                        (p.get() as View).requestLayout()
                    }
                }
            }
            7 -> {
                (target as IndicatorAnimator).also {
                    it.resetState()
                    // Every end, including the one that follows a cancel, resets the state and
                    // starts the animator again, so the cycle repeats while this listener stays
                    // attached.
                    it.animator.start()
                }
            }
            8 -> (target as ExpandableTransformationBehavior).b = null
            // The field i is cast to a no-argument function and called; its return value is
            // ignored.
            9 -> ((target as Y_2).i as Function0<*>).invoke()
            11 -> {
                with(target as ActionBarOverlayLayout) {
                    S = null
                    G = false
                }
            }
            12 -> {
                val drag = (target as BannerView).getViewPager2().J
                val a = drag.eventTracker as ScrollEventTracker
                val fakeDragging = a.fakeDragging
                // Only a drag begun by onAnimationStart is finished here. The tracker leaves
                // fake-drag mode and refreshes its values. If the pager rests exactly on a page
                // (offsetPx 0), a selection is reported when that page differs from
                // dragStartPosition, then state 0 is reported and the tracker is reset. Any
                // remaining offset reports state 2 instead.
                if (fakeDragging) {
                    if ((a.scrollState == 1).not() || fakeDragging) {
                        a.fakeDragging = false
                        a.updateValues()
                        val b = a.values
                        if (b.offsetPx == 0) {
                            val c = b.position
                            if (c != a.dragStartPosition) {
                                a.dispatchSelected(c)
                            }
                            a.dispatchStateChanged(0)
                            a.reset()
                        } else {
                            a.dispatchStateChanged(2)
                        }
                    }
                    val mVelocityTracker = drag.velocityTracker as VelocityTracker
                    // A unit of 1000 gives velocity in pixels per second, capped at
                    // maxFlingVelocity; for example 5000 px/s with a cap of 4000 yields 4000.
                    mVelocityTracker.computeCurrentVelocity(1000, drag.maxFlingVelocity.toFloat())
                    val xVel = mVelocityTracker.xVelocity.toInt()
                    val yVel = mVelocityTracker.yVelocity.toInt()
                    val mRecyclerView = drag.recyclerView as RecyclerView
                    // When J returns false for these velocities, the pager is moved by the two
                    // distances that vp.G.b computes for the view returned by vp.G.e, provided
                    // such a view exists.
                    if (!mRecyclerView.J(xVel, yVel)) {
                        val vp = drag.pager as ViewPager2
                        val snapView = vp.G.e(vp.y)
                        if (snapView != null) {
                            val snapDistance =
                                vp.G.b(vp.y, snapView)
                            val snapDistanceX = snapDistance[0]
                            // When both distances are zero, no scroll call is made, so a pager
                            // that is already aligned is left alone.
                            if (snapDistanceX != 0 || snapDistance[1] != 0) {
                                vp.F.j0(snapDistanceX, snapDistance[1], false)
                            }
                        }
                    }
                }
            }
            13 -> (target as HideBottomViewOnScrollBehavior<*>)
                .h = null
            14 -> {
                with(target as BottomSheetBehavior<*>) {
                    // Follows the same steps as type 5, using I(5) and the reference U; the view
                    // lookup again guards against an empty reference.
                    I(5)
                    val externalView = U
                    if (externalView != null && externalView.get() != null) {
                        (U.get() as View).requestLayout()
                    }
                }
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Start branches prepare what the matching end branch later completes; with(target) only
     * changes the receiver, and each branch still casts target itself.
     */
    override fun onAnimationStart(animation: Animator) {
        with(target) {
            when (type) {
                0 -> {
                    (target as LinkedToggleView).setEnabled(false)
                    target.linkedView.setEnabled(false)
                }
                2 -> {
                    with(target as AnimatedIconDrawable) {

                        val mMaterialButton = ArrayList<Any?>(callbacks)
                        val mInsets = mMaterialButton.size
                        for (mMaybeInsets in 0 until mInsets) {
                            val mRect = (mMaterialButton[mMaybeInsets] as TintCallback).owner
                            val mColor = mRect.iconTint
                            if (mColor != null) {
                                // Start resolves one concrete color from the owner's current
                                // drawable state, falling back to the tint's default color.
                                DrawableTints.setTint(
                                    this,
                                    mColor.getColorForState(mRect.drawableState, mColor.defaultColor)
                                )
                            }
                        }
                    }
                }
                6 -> {
                    with(target as ZalleRioDiyTutorialActivity) {
                        // Hiding the loading bar is skipped once the activity is finishing;
                        // binding!! throws if the binding is null.
                        if (isFinishing.not()) {
                            val progress = (binding!! as LottieLoadingBinding).loadingBar
                            progress.visibility = View.GONE
                        }
                    }
                }
                10 -> {
                    with(target as TalleTorDiyTutorialActivity) {
                        if (isFinishing.not()) {
                            val progress = (binding!! as TalleTorDiyTutorialBinding).loadingBar
                            progress.visibility = View.GONE
                        }
                    }
                }
                12 -> {
                    val drag = (target as BannerView).getViewPager2().J
                    val a = drag.eventTracker as ScrollEventTracker
                    // A drag is started only when scrollState is not 1. The start time recorded
                    // here also stamps the synthetic down event below.
                    if (a.scrollState != 1) {
                        drag.dragStartTime = SystemClock.uptimeMillis()
                        // The velocity tracker and the max fling velocity are set up on first use;
                        // later drags only clear the previous samples.
                        val velocityTracker = drag.velocityTracker as VelocityTracker?
                        if (velocityTracker == null) {
                            drag.velocityTracker = VelocityTracker.obtain()
                            val viewPager = drag.pager
                            drag.maxFlingVelocity = ViewConfiguration.get((viewPager as ViewPager2).context)
                                .scaledMaximumFlingVelocity
                        } else {
                            velocityTracker.clear()
                        }
                        a.adapterState = 4
                        a.startDrag(true)
                        // If the list is still scrolling, its state is forced to 0, the fling
                        // runnable and its scroller are stopped, and any smooth scroller is
                        // halted, so the drag starts from rest.
                        if (a.scrollState != 0) {
                            val recyclerView = drag.recyclerView as RecyclerView
                            recyclerView.setScrollState(0)
                            val flinger = recyclerView.A0
                            flinger.recyclerView.removeCallbacks(flinger)
                            flinger.scroller.abortAnimation()
                            val layoutManager = recyclerView.J
                            if (layoutManager != null) {
                                val smoothScroller = layoutManager.e
                                if (smoothScroller != null) smoothScroller.stop()
                            }
                        }
                        val j = drag.dragStartTime
                        // An ACTION_DOWN (action 0) at the drag start time seeds the velocity
                        // tracker, so the velocity read at end is measured from this point; the
                        // event is recycled once it has been added.
                        val v = MotionEvent.obtain(j, j, 0, 0f, 0f, 0)
                        (drag.velocityTracker as VelocityTracker).addMovement(v)
                        v.recycle()
                    }
                }
                else -> super.onAnimationStart(animation)
            }
        }
    }
}
