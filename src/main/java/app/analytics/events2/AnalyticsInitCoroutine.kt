package app.analytics.events2

import android.app.Application
import appstate.AppState
import flows.FlowOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import storage.EditorHolder

suspend fun analyticsInit(coroutineScope: CoroutineScope, application: Application) {
    val editor = EditorHolder.get(application)
    // Setting the store lets sessionFlush persist later; a missing stored value starts the total
    // at 0.
    EngagementTimer.dataStore = editor
    val v = editor.data.first()
    EngagementTimer.totalDuration = v[EngagementTimer.durationKey] ?: 0L
    FlowOperator(AppState.changes, 3, DurationFlowBlock(application)).launchIn(coroutineScope)
}
