/*
 * Handles the rate dialog's close and confirm buttons. Close records result 3 and dismisses.
 * Confirm moves through a two-step flow by posting one-shot events on the dialog's RateViewModel.
 */
package app.rate

import android.view.View
import app.loader.CompletionEvent

/**
 * Click listener for the rate dialog's buttons; [tag] selects close (0) or confirm (other).
 */
internal class RateDialogButtonListener(private val tag: Int, private val dialogFragment: RateDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (tag) {
            0 -> {
                // The value 3 reaches onDismissListener through RateDialogFragment.onDismiss.
                dialogFragment.result = 3
                dialogFragment.dismiss()
            }
            else -> {
                val viewModel = dialogFragment.viewModel
                val feedback = viewModel.feedbackData
                // On the first confirm there is no feedback event yet. Rating 5 posts sendResult
                // and then dismiss. Any other rating posts feedback and returns, which keeps the
                // dialog open for typed input. Once feedback exists, confirm posts submit and then
                // dismiss.
                if (feedback.value == null) {
                    val rating = viewModel.ratingData.value
                    if (rating == null || rating != 5) {
                        feedback.setValue(CompletionEvent(Unit))
                        return
                    }
                    viewModel.sendResultData.setValue(CompletionEvent(Unit))
                } else {
                    viewModel.submitData.setValue(CompletionEvent(Unit))
                }
                viewModel.dismissData.setValue(CompletionEvent(Unit))
            }
        }
    }
}
