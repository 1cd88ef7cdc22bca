/*
 * Reacts to RateViewModel changes for the rate dialog. Depending on tag, it redraws the stars and
 * subtitle, opens the store listing, switches to feedback input, hands feedback text to an email
 * app, or dismisses. Tags 1 and 3 write receiver.result, which the fragment reports when it
 * closes.
 */
package app.rate

import android.text.Editable
import android.view.View
import android.widget.Toast
import app.util.openPlayStoreListing
import app.util.sendEmail

/**
 * Observer callback for the rate dialog; [tag] selects the rating, rate, feedback, submit or dismiss handler.
 */
internal class RateDialogCallback(private val tag: Int, private val receiver: RateDialogFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (tag) {
            0 -> {
                // Example: rating 3 activates the stars at indices 0, 1 and 2, deactivates 3 and
                // 4, and shows the feedback thank-you text.
                val rating = value as Int
                val starViews = receiver.starViews
                for ((index, view) in starViews.withIndex()) {
                    view.isActivated = index < rating
                }
                val binding = receiver.binding!!
                val subtitleText: String
                // Rating 0 is the initial value. It shows the prompt with the app name and leaves
                // confirm disabled until a star is chosen.
                if (rating == 0) {
                    val appName = receiver.getString(R.string.app_name)
                    subtitleText = receiver.getString(R.string.rate_message, appName)
                } else {
                    subtitleText = receiver.getString(
                        if (rating == 5) R.string.rate_thank_you_title else R.string.rate_thank_feedback
                    )
                }
                binding.subtitleText.text = subtitleText
                binding.titleText.isEnabled = rating > 0
            }
            1 -> {
                val activity = receiver.requireActivity()
                val packageName = receiver.requireContext().applicationContext.packageName
                openPlayStoreListing(activity, packageName)
                // Result 1 is reported on close. The dialog itself closes through the separate
                // dismiss event that the button listener posts next.
                receiver.result = 1
            }
            2 -> {
                val binding = receiver.binding!!
                // The stars are hidden and the text field is shown. Confirm stays disabled until
                // the fragment's text watcher sees non-empty input.
                binding.group.visibility = View.GONE
                binding.inputText.visibility = View.VISIBLE
                binding.subtitleText.text = receiver.getString(R.string.rate_hint_text)
                binding.titleText.isEnabled = false
            }
            3 -> {
                val editable: Editable? = receiver.binding!!.inputText.text
                // Result 2 is set only when sendEmail returns true. Otherwise a toast is shown and
                // result keeps its previous value.
                if (editable != null) {
                    val message = editable.toString()
                    val activity = receiver.requireActivity()
                    val subject = receiver.getString(R.string.flk_word_memory)
                    if (!activity.sendEmail(arrayOf("feedback@developer.example"), subject, message)) {
                        val context = receiver.requireContext().applicationContext
                        Toast.makeText(context, R.string.no_app_handle_email, Toast.LENGTH_SHORT).show()
                    } else {
                        receiver.result = 2
                    }
                }
            }
            else -> receiver.dismiss()
        }
    }
}
