package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.R
import app.base.SafeDialogFragment

/**
 * Tells the user that a text was copied to the clipboard, showing the text passed under
 * "content" in the arguments.
 */
class ContentCopiedDialog : SafeDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.content_copied)
            .setMessage(arguments?.getString("content"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
