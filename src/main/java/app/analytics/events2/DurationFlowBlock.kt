package app.analytics.events2

import android.content.Context
import android.os.SystemClock

/**
 * Follows the app between foreground and background: coming to the foreground starts a session and
 * schedules the next duration milestone; leaving it drops that milestone and adds the session to
 * the total.
 */
internal class DurationFlowBlock(private val context: Context) : suspend (Boolean) -> Unit {
    override suspend fun invoke(foreground: Boolean) {
        if (foreground == EngagementTimer.isForeground) return
        EngagementTimer.isForeground = foreground
        if (foreground) {
            EngagementTimer.sessionStart = SystemClock.elapsedRealtime()
            EngagementTimer.scheduleDurationLog(context)
        } else {
            EngagementTimer.pendingJob?.cancel()
            EngagementTimer.pendingJob = null
            EngagementTimer.accumulateDuration()
            EngagementTimer.sessionStart = 0L
        }
    }
}
