package app.attribution

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.data.store.appDataStore

/** Keeps the attribution network (the media source, or "Organic") that the install was credited to. */
class NetworkHandler(private val repository: AttributionRepository, private val network: String) {
    suspend fun handle() {
        @Suppress("UNCHECKED_CAST")
        repository.application.appDataStore.edit(AttributionNetworkSaver(network, null) as suspend (MutablePreferences) -> Unit)
    }
}
