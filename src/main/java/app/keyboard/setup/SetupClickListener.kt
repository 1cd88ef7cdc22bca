/*
 * Handles the two buttons of the keyboard setup dialog. Action 0 closes the dialog activity, and
 * any other action moves setup forward according to the activity's setupState. In step 0 it sets
 * SetupState.settingsOpened, opens the system input-method settings screen and schedules the
 * activity's checkRunnable on its handler. In step 1 it shows the system keyboard picker.
 */
package app.keyboard.setup

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.keyboard.state.SetupState
import com.syrovio.keyboard.ui.setup.KeyboardSetupDialogActivity

class SetupClickListener(private val data: KeyboardSetupDialogActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                data.finish()
            }

            else -> {
                // setupState values other than 0 and 1 fall through both branches, so the click
                // does nothing.
                when (data.setupState) {
                    0 -> {
                        SetupState.settingsOpened = true
                        try {
                            val intent = Intent("android.settings.INPUT_METHOD_SETTINGS")
                            intent.action = "android.settings.INPUT_METHOD_SETTINGS"
                            intent.addCategory("android.intent.category.DEFAULT")
                            data.startActivity(intent)
                        } catch (e: Exception) {
                            // failures to open the settings screen are ignored
                        }
                        // This is posted even when starting the settings activity threw, so the
                        // activity's check runs 200 ms later in either case.
                        data.handler.postDelayed(data.checkRunnable, 200L)
                    }

                    1 -> {
                        val inputMethodManager =
                            data.applicationContext.getSystemService("input_method") as InputMethodManager
                        inputMethodManager.showInputMethodPicker()
                    }
                }
            }
        }
    }
}
