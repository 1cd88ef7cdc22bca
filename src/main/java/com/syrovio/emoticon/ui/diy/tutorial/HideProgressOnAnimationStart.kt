/*
 * Animator listener for the tutorial activity that removes the activity's progress bar from the
 * layout when the animation starts, unless the activity is already finishing.
 */
package com.syrovio.emoticon.ui.diy.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the tutorial's loading bar once its animation starts.
 */
class HideProgressOnAnimationStart(private val activity: TalleTorDiyTutorialActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        with(activity) {
            if (isFinishing.not()) {
                val progress = binding.progress
                // GONE rather than INVISIBLE, so the bar stops taking up layout space.
                progress.visibility = View.GONE
            }
        }
    }
}
