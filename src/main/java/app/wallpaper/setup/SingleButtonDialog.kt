/*
 * Shows a dialog holding a single action button, dimmed at half strength behind and sized to the
 * screen width less a side inset on each side; the button's click goes to ClickHandler with this
 * dialog and the value 1.
 */
package app.wallpaper.setup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingDialogFragment
import app.ui.binding.ButtonBarBinding
import app.util.DensityUtils
import clicklisteners.ClickHandler
import com.syrovio.wallpaper.R

class SingleButtonDialog : BindingDialogFragment<ButtonBarBinding>() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Setting the fragment flag and the dialog's own flags together stops back presses and
        // outside touches from closing it.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setDimAmount(0.5f)
            setBackgroundDrawable(null)
            val sideInset = resources.getDimensionPixelSize(2131165283)
            setLayout(DensityUtils.screenWidth - sideInset * 2, -2)
            setWindowAnimations(R.style.DialogWindowAnimation)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonBarBinding {
        return ButtonBarBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        binding!!.actionButton.setOnClickListener(ClickHandler(this, 1))
    }
}
