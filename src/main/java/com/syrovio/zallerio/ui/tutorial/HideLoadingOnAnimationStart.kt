package com.syrovio.zallerio.ui.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides the tutorial's loading bar once its animation starts (the tutorial's role of the merged
 * AnimatorCallback, type 6).
 */
class HideLoadingOnAnimationStart(private val target: ZalleRioDiyTutorialActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        with(target) {
            // The loading bar is left alone once the activity is finishing.
            if (isFinishing.not()) {
                val progress = binding.progress
                progress.visibility = View.GONE
            }
        }
    }
}
