package app.privacy

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import app.base.SafeDialogFragment
import app.data.store.appDataStore
import app.startup.SplashViewModel
import app.util.openPrivacyPolicy
import com.syrovio.wallpaper.R
import kotlinx.coroutines.launch

/**
 * Asks for consent to the privacy policy before anything starts. Accepting stores the consent;
 * the splash screen follows the stored value and starts then. Declining closes the app.
 */
class PrivacyPolicyDialog : SafeDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_policy_title)
            .setMessage(R.string.privacy_policy_message)
            .setPositiveButton(R.string.privacy_policy_accept) { _, _ ->
                val context = activity.applicationContext
                activity.lifecycleScope.launch {
                    context.appDataStore.edit { it[SplashViewModel.consentKey] = true }
                }
            }
            .setNegativeButton(R.string.privacy_policy_decline) { _, _ -> activity.finish() }
            .setNeutralButton(R.string.privacy_policy_read, null)
            .create()
            .apply {
                // The policy opens without closing the dialog, which still waits for an answer.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { openPrivacyPolicy(activity) }
                }
            }
    }
}
