/*
 * Loads the persisted engagement total (0 when unset) into EngagementTimer and gives it the store
 * that later flushes write to. It then runs a DurationFlowBlock on each AppState change, collected
 * in the caller's scope.
 */
package app.analytics.events2

import android.app.Application
import appstate.AppState
import app.data.store.getAppDataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun analyticsInit(coroutineScope: CoroutineScope, application: Application) {
    val editor = application.getAppDataStore2()
    EngagementTimer.dataStore = editor
    val v = editor.data.first()
    EngagementTimer.totalDuration = v[EngagementTimer.durationKey] ?: 0L
    AppState.changes.onEach(DurationFlowBlock(application)).launchIn(coroutineScope)
}
