package app.attribution

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.data.store.appDataStore

/** Keeps the install referrer that the referrer service reported, so later starts skip the lookup. */
class InstallReferrerHandler(private val repository: AttributionRepository, private val referrer: String) {
    suspend fun handle() {
        @Suppress("UNCHECKED_CAST")
        repository.application.appDataStore.edit(InstallReferrerSaver(referrer, null) as suspend (MutablePreferences) -> Unit)
    }
}
