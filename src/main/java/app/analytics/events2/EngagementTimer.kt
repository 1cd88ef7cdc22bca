/*
 * Tracks engagement time as process-wide mutable state and fires analytics events at fixed
 * milestones. scheduleDurationLog picks the next milestone from totalDuration and launches
 * durationLog. durationLog then calls accumulateDuration, resets sessionStart and schedules again,
 * so the loop runs until the last milestone. accumulateDuration persists the new total through
 * sessionFlush.
 */
package app.analytics.events2

import android.content.Context
import android.os.SystemClock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.Pair

object EngagementTimer {
    var isActive = false
    var isForeground = false
    /**
     * Zero means no session is running, and in that case accumulateDuration adds nothing.
     */
    var sessionStart = 0L
    var totalDuration = 0L
    var pendingLabel: String? = null
    var pendingJob: Job? = null
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { coroutineContext, exception ->
        exception.printStackTrace()
    })
    val durationKey = longPreferencesKey("engaging_duration")
    var dataStore: DataStore<Preferences>? = null
    fun accumulateDuration() {
        if (sessionStart == 0L) return
        totalDuration += SystemClock.elapsedRealtime() - sessionStart
        scope.launch { sessionFlush() }
    }
    // Schedules the next duration milestone: 30s, each minute up to 10m, then 30m and 60m
    fun scheduleDurationLog(context: Context) {
        // For example, a total of 95_000 gives minute 2, a 25_000 wait and the label 2m. A total
        // of 700_000 jumps to 30m after 1_100_000, and from 3_600_000 on nothing is scheduled.
        val duration = totalDuration
        val nextDuration: Pair<Long, String>? = when {
            duration < 30_000L -> Pair(30_000L - duration, "30s")
            else -> {
                val nextMinute = duration / 60_000L + 1L
                when {
                    nextMinute <= 10L -> Pair(nextMinute * 60_000L - duration, "${nextMinute}m")
                    nextMinute <= 30L -> Pair(1_800_000L - duration, "30m")
                    nextMinute <= 60L -> Pair(3_600_000L - duration, "60m")
                    else -> null
                }
            }
        }
        // pendingLabel is set before the launch because durationLog logs only if the label is
        // still present after its delay.
        if (nextDuration != null) {
            pendingLabel = nextDuration.second
            pendingJob = scope.launch { durationLog(nextDuration, context) }
        }
    }
}
