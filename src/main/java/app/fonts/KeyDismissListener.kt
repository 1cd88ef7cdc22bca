/*
 * Back-key handler installed on dialogs with setOnKeyListener. It acts only on the key release, so
 * one back press triggers it once rather than on both down and up.
 */
package app.fonts

import android.content.DialogInterface
import android.view.KeyEvent
import app.base.BindingDialogFragment
import app.base.SafeDialogFragment

class KeyDismissListener(
    private val dialogFragment: BindingDialogFragment<*>,
    private val kind: Int,
) :
    DialogInterface.OnKeyListener {
    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int, event: KeyEvent
    ): Boolean {
        // Handle back button release: close the activity, or show the exit confirmation dialog
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            when (kind) {
                0 -> dialogFragment.requireActivity().finish()
                else -> {
                    val exitDialog: SafeDialogFragment = PromptDialogFragment()
                    exitDialog.show(dialogFragment.parentFragmentManager, "exit")
                    dialogFragment.dismiss()
                }
            }
            // Returning true consumes the release, so the dialog's default back handling does not
            // also run. Other keys and ACTION_DOWN return false and are handled normally.
            return true
        }
        return false
    }
}
