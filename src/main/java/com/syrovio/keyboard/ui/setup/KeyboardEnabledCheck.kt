package com.syrovio.keyboard.ui.setup

import android.content.Intent

/**
 * Posted while the user is in the system keyboard settings: once this keyboard is enabled it
 * brings the setup screen back, otherwise it checks again.
 */
class KeyboardEnabledCheck(private val activity: KeyboardSetupDialogActivity) : Runnable {
    override fun run() {
        val applicationContext = activity.applicationContext
        // Checks again every 200 ms until r returns true, then opens the activity once.
        if (com.bumptech.glide.c_2.r(applicationContext)) {
            val intent = Intent(activity, KeyboardSetupDialogActivity::class.java)
            intent.flags = 606076928
            activity.startActivity(intent)
        } else {
            activity.handler.postDelayed(this, 200L)
        }
    }
}
