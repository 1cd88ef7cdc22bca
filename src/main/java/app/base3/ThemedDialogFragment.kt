/*
 * Shows a binding dialog fragment full screen with the app's full-screen dialog style. The dialog
 * cannot be dismissed by back or by an outside touch, and its window has transparent system bars.
 */
package app.base3

import android.app.Dialog
import android.os.Bundle
import app.base.BindingDialogFragment
import app.binding.base.ViewSource
import app.util.makeBarsTransparent
import com.syrovio.keyboard.R

abstract class ThemedDialogFragment<Binding : ViewSource> : BindingDialogFragment<Binding>() {

	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setStyle only takes effect before the dialog is built, and onCreate runs before
		// onCreateDialog.
		setStyle(STYLE_NORMAL, R.style.AppTheme_Base_FullScreenDialog)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		isCancelable = false
		dialog.setCanceledOnTouchOutside(false)
		dialog.window?.let { makeBarsTransparent(it) }
		return dialog
	}

}
