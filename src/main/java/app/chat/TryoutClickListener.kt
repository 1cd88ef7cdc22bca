/*
 * Handles clicks on the keyboard tryout screen, and the action code fixed at construction picks
 * the behaviour. Action 0 goes back and 1 opens the setup dialog. Any other value sends the search
 * field's text through the activity's view model and clears the field.
 */
package app.chat

import android.content.Intent
import android.view.View
import app.ui.binding.KeyboardSearchBinding
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity
import com.syrovio.keyboard.ui.tryout.KeyboardTryoutActivity

class TryoutClickListener(
    private val activity: KeyboardTryoutActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            when (action) {
                0 -> {
                    onBackPressedDispatcher.onBackPressed()
                }
                1 -> {
                    startActivity(Intent(this, KeyboardSetupDialogActivity::class.java))
                }
                else -> {
                    // Sends the typed text, then clears the input
                    val binding = this.binding!! as KeyboardSearchBinding
                    val query = binding.searchInput.text.toString()
                    // Empty input sends nothing and leaves the field unchanged.
                    if (query.isNotEmpty()) {
                        viewModelLazy.value.sendMessage(query)
                        binding.searchInput.text?.clear()
                    }
                }
            }
        }
    }
}
