package app.keyboard.setup

import android.content.Intent
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity

/**
 * Posted after the input method settings open: polls until this keyboard is enabled, then brings
 * the setup screen back.
 */
class SetupCheckRunnable(private val activity: KeyboardSetupDialogActivity) : Runnable {

    override fun run() {
        val applicationContext = activity.applicationContext
        // Checks again every 200 ms until r returns true, then opens the activity once.
        if (com.bumptech.glide.c_2.isKeyboardEnabled(applicationContext)) {
            val intent = Intent(activity, KeyboardSetupDialogActivity::class.java)
            intent.flags = 606076928
            activity.startActivity(intent)
        } else {
            activity.handler.postDelayed(this, 200L)
        }
    }
}
