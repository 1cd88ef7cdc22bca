/*
 * A binding fragment shown as a bottom sheet whose peek height is raised to the full device screen
 * height after the standard view setup has run.
 */
package app.base

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import app.binding.base.ViewSource
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetBindingFragment<Binding : ViewSource> : ConstraintBindingFragment<Binding>() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The cast or BottomSheetBehavior.from throws when the parent is not a View with a
        // bottom-sheet behavior; the catch then leaves the peek height unchanged.
        try {
            val parentView = view.parent as View

            val behavior = BottomSheetBehavior.from<View>(
                parentView
            )

            behavior.setPeekHeight(
                Resources.getSystem().displayMetrics.heightPixels
            )
        } catch (ex: Exception) {
            // intentionally ignored
        }
    }

}
