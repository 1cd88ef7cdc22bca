/*
 * Handles splash screen steps chosen by kind: 0 shows a progress value, 1 shows an ad or moves to
 * the main screen, and any other kind reacts to the privacy consent result. On consent it starts
 * the two startup jobs once per view model.
 */
package app.startup

import android.view.View
import androidx.lifecycle.viewModelScope
import app.admanager.AdManager
import app.base.SafeDialogFragment
import app.privacy.PrivacyPolicyDialog
import com.syrovio.wallpaper.ui.splash.SplashActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SplashStepHandler(
    val activity: SplashActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val e = activity
        when (kind) {
            0 -> {
                e.binding!!.loadingPB.progress = o as Int
            }
            1 -> {
                AdManager.addListener(e.adListener)
                // A null result means no ad was shown, so the listener will not navigate and this
                // must.
                if (AdManager.showAd(e) == null) {
                    e.navigateToMain()
                }
            }
            else -> {
                // The argument must be a Boolean here; false asks for consent through the privacy
                // dialog.
                if (!(o as Boolean)) {
                    val dialog: SafeDialogFragment = PrivacyPolicyDialog()
                    dialog.showSafely(e.supportFragmentManager, "privacy_policy_dialog")
                } else {
                    e.binding!!.loadingPB.visibility = View.VISIBLE
                    val value = e.viewModel.value
                    val bundle = e.intent?.extras
                    // Startup work runs only once per view model.
                    if (value.startStateFlagFlag.getAndSet(true)) return
                    // This job runs in a new MainScope and so is not cancelled with the view
                    // model, unlike the next one.
                    MainScope().launch(value.exceptionHandler) {
                        IntentStartup(value, bundle).invoke()
                    }
                    value.viewModelScope.launch(value.exceptionHandler) {
                        ViewModelStartup(value).invoke()
                    }
                }
            }
        }
    }
}
