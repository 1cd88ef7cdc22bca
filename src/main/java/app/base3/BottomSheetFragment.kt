/*
 * Shows a binding dialog fragment as a bottom sheet. Once the view exists, its dialog window loses
 * its background, is pinned to the bottom, spans the full width at content height, and uses the
 * sheet animation.
 */
package app.base3

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.base.BindingDialogFragment
import app.binding.base.ViewSource
import com.syrovio.keyboard.R

abstract class BottomSheetFragment<Binding : ViewSource> : BindingDialogFragment<Binding>() {

	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialog?.window?.apply {
			setBackgroundDrawable(null)
			setGravity(Gravity.BOTTOM)
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			attributes.windowAnimations = R.style.AppTheme_BottomSheetDialog_Animation
		}
	}

}
