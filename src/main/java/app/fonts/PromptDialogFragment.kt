/*
 * Two-line prompt dialog whose texts act as buttons: the title finishes the hosting activity and
 * the subtitle only dismisses the prompt. onViewCreated sizes the window to the screen width minus
 * side margins. onCreateDialog installs a kind 0 back-key listener, so pressing back also finishes
 * the activity.
 */
package app.fonts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BindingDialogFragment
import app.ui.binding.TwoTextBinding
import app.util.DensityUtils
import com.syrovio.wallpaper.R

class PromptDialogFragment : BindingDialogFragment<TwoTextBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = TwoTextBinding.inflate(inflater, container, false)

    override fun setupListeners() {
        binding!!.titleText.setOnClickListener(DialogClickListener(this, 0))
        binding!!.subtitleText.setOnClickListener(DialogClickListener(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            // A null background drops the default window frame, so only the inflated layout shows.
            setBackgroundDrawable(null)

            // 设置宽度为屏幕宽度减去两侧边距
            val horizontalMargin =
                resources.getDimensionPixelSize(R.dimen._16dp) * 2
            // Example: a 1080 px screen with _16dp at 48 px gives 1080 - 96 = 984 px.
            val width = DensityUtils.screenWidth - horizontalMargin

            // 设置高度为自适应
            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            setLayout(width, height)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set a listener to intercept the back button press
        dialog.setOnKeyListener(
            KeyDismissListener(this, 0)
        )
        return dialog
    }
}
