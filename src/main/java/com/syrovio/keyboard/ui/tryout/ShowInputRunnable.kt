package com.syrovio.keyboard.ui.tryout

import app.keyboard.util.KeyboardThemeHelper
import app.ui.binding.KeyboardSearchBinding

/**
 * Focuses the try-out field and opens the soft keyboard on it.
 */
class ShowInputRunnable(private val activity: KeyboardTryoutActivity) : Runnable {

    override fun run() {
        KeyboardThemeHelper.showKeyboard(activity, (activity.binding as KeyboardSearchBinding).searchInput)
    }
}
