package being

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syrovio.keyboard.ui.maker.KeyboardMakerChoiceActivity

/**
 * Opens the keyboard maker, whose choice screen holds every kind of keyboard the app can make.
 */
object FeatureMakerLauncher {

    /** Starts the keyboard maker choice screen, handing on [extras] when given. */
    @JvmStatic
    fun openIntegratedFeatureMaker(activity: Activity, extras: Bundle?) {
        val intent = Intent(activity, KeyboardMakerChoiceActivity::class.java)
        extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }
}
