package clicklisteners

import android.animation.Animator

/**
 * A screen part with two animations; ClickHandler type 0 prepares it and starts the one that the
 * clicked view's id picks.
 */
interface AnimationController {
    fun prepare()

    val primaryAnimator: Animator

    val secondaryAnimator: Animator
}
