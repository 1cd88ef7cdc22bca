package com.syrovio.keyboard.ui.tryout

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.KeyboardSearchBinding

/**
 * Shows the send icon of the try-out field only while the field holds text.
 */
class SendIconWatcher(private val owner: KeyboardTryoutActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val s0 = s
        with(owner) {
            // Show or hide the send icon based on whether there's text
            (binding!! as KeyboardSearchBinding).iconImage.visibility =
                if (s0.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
