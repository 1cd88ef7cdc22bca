/*
 * Collects every preferences emission into a PreferencesCollector bound to the view model,
 * suspending while the flow stays open.
 */
package app.startup

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SplashDataLoader(
    private val dataStore: DataStore<Preferences>,
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() {
        dataStore.data.collect(PreferencesCollector(viewModel, 1))
    }
}
