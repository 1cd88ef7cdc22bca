package app.dispatch

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Finishes [activity] when the screen it started answers RESULT_OK (app role moved out of
 * MultiplexListener, kinds 8, 9, 20 and 28).
 */
class FinishOnOkResult(private val activity: Activity) : ActivityResultCallback<ActivityResult> {

    // A result code of -1 means RESULT_OK.
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        if (activityResult.resultCode == -1) {
            activity.finish()
        }
    }
}
