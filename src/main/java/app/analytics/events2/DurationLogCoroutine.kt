/*
 * Waits out the delay chosen by scheduleDurationLog, then logs the milestone to both analytics
 * paths if a label is still pending. It then folds the elapsed time into the total before
 * restarting the clock, so the next schedule moves past this milestone.
 */
package app.analytics.events2

import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.delay
import params.StringParam
import app.analytics.logEventWithParams
import kotlin.Pair

suspend fun durationLog(durationPair: Pair<Long, String>, context: Context) {
    delay(durationPair.first)
    EngagementTimer.pendingLabel?.let { label ->
        logEventWithParams("user_duration", StringParam(label, 5))
        AttributionHelper.logEvent2(context, "user_duration_$label")
    }
    EngagementTimer.accumulateDuration()
    EngagementTimer.sessionStart = SystemClock.elapsedRealtime()
    EngagementTimer.pendingLabel = null
    EngagementTimer.pendingJob = null
    EngagementTimer.scheduleDurationLog(context)
}
