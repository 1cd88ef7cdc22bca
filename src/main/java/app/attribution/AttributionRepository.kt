package app.attribution

import android.app.Application
import app.data.store.appDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

/**
 * The app's install attribution: the install referrer and the attribution network, kept in the
 * app's data store (AttributionKeys).
 */
class AttributionRepository(val application: Application) {

    /** Runs the saving steps; they outlive the screen that started the lookup. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The stored install referrer, or null while none is saved. */
    suspend fun loadReferrer(): String? =
        application.appDataStore.data.first()[AttributionKeys.installReferrerKey] as String?
}
