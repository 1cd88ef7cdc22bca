/*
 * Runs an animator set in step with a lifecycle owner's events: it starts or resumes on resume,
 * pauses on pause and cancels on destroy. Register it as an observer on the owner's lifecycle; all
 * other events are ignored.
 */
package com.syrovio.anim

import android.animation.Animator
import android.animation.AnimatorSet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleAnimator(
    animator: AnimatorSet
) : LifecycleEventObserver {
    /**
     * Held as the base Animator type; only start, pause, resume and cancel are used on it.
     */
    private val animator: Animator = animator

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // A set paused by an earlier ON_PAUSE continues from where it stopped, while on
                // the first resume it starts from the beginning.
                if (animator.isPaused) animator.resume() else animator.start()
            }
            Lifecycle.Event.ON_PAUSE -> {
                animator.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                animator.cancel()
            }
            else -> {}
        }
    }
}
