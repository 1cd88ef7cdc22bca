package clicklisteners

import android.view.View

/**
 * Starts one of the target's two animations, picked by the id of the clicked view (moved out of
 * ClickHandler, type 0).
 */
class AnimationClickListener(@JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val controller = target as AnimationController
        controller.prepare()
        // prepare has already run even when neither id matches and nothing starts.
        val animator = if (view.id == 2131427745) {
            controller.primaryAnimator
        } else {
            if (view.id != 2131427744) {
                return
            }
            controller.secondaryAnimator
        }
        animator.start()
    }
}
