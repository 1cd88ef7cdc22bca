/*
 * Click listener for PromptDialogFragment views: kind 0 finishes the hosting activity, and any
 * other kind only dismisses the dialog.
 */
package app.fonts

import android.view.View

class DialogClickListener(
    private val dialogFragment: PromptDialogFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialogFragment.requireActivity().finish()
            else -> dialogFragment.dismiss()
        }
    }
}
