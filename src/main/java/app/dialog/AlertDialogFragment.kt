package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * Confirmation prompt: shows "message" from the arguments; the positive button sends the result
 * {"result": -1} under "request_key" to the fragment manager that shows it, the negative button
 * only closes. A null button text uses the platform's OK / Cancel.
 */
class AlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestKey = args.getString("request_key")
        return AlertDialog.Builder(requireContext())
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getString("positive_text") ?: getString(android.R.string.ok)) { _, _ ->
                if (requestKey != null) {
                    setFragmentResult(requestKey, Bundle().apply { putInt("result", -1) })
                }
            }
            .setNegativeButton(args.getString("negative_text") ?: getString(android.R.string.cancel), null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newAlertDialog(message: String, requestKey: String?): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("message", message)
            // Both button texts are stored explicitly as null, and the request key may also be
            // null.
            bundle.putString("negative_text", null)
            bundle.putString("positive_text", null)
            bundle.putString("request_key", requestKey)
            fragment.arguments = bundle
            return fragment
        }
    }
}
