package app.startup

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each emission of the app data store to the splash view model. Kind 1 passes on the stored
 * consent; a missing key counts as no consent.
 */
class PreferencesCollector(
    private val viewModel: SplashViewModel,
    private val kind: Int
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        when (kind) {
            1 -> viewModel.consent.value = value[SplashViewModel.consentKey] == true
        }
    }
}
