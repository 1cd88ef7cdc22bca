/*
 * Shows a full-screen, non-cancelable preview of the keyboard theme passed under the argument key
 * keyboard: initViews fills the title and badge image and wires the button row, and the icon image
 * dismisses the dialog.
 */
package app.preview3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.ClickDispatcher
import app.base.BindingDialogFragment
import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.LinearCardBinding
import app.util.makeBarsTransparent
import com.syrovio.keyboard.theme.KeyboardTheme
import com.bumptech.glide.Glide

class ThemePreviewDialog : BindingDialogFragment<LinearCardBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.fullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // isCancelable false blocks back-press cancelling and setCanceledOnTouchOutside false
        // blocks outside taps, so the dialog closes only through dismiss.
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.let {
            makeBarsTransparent(it)
        }
        return dialog
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): LinearCardBinding {
        return LinearCardBinding.inflate(inflater, group, false)
    }

    override fun setupListeners() {
        // binding!! assumes the binding was inflated before setupListeners runs.
        binding!!.iconImage.setOnClickListener { dismiss() }
    }

    override fun initViews() {
        val theme = arguments?.getParcelable<KeyboardTheme>("keyboard")
        // Nothing to preview without a theme argument.
        if (theme == null) {
            dismiss()
            return
        }
        val binding = binding!!
        binding.titleText.text = KeyboardThemeHelper.getThemeLabel(theme)

        Glide.with(this)
            .load(KeyboardThemeHelper.getThemeAssetName(theme, true))
            .placeholder(R.drawable.ca_launch)
            .into(binding.badgeImage)
        // The dispatcher receives this dialog, code 27 and the theme read above.
        binding.buttonRow.setOnClickListener(ClickDispatcher(this, 27, theme))
    }

}
