package app.analytics.events2

import android.os.Looper
import app.data.store.getAppDataStore2
import appstate.AppState
import com.syrovio.wallpaper.StartApp.Companion.settle
import com.syrovio.wallpaper.StartApp.Companion.startApp
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The engagement timer runs from the app's start. */
@RunWith(RobolectricTestRunner::class)
class EngagementTimerTest {

    @Test
    fun foregroundTimeReachesItsMilestonesAndIsStored() {
        // A session that an earlier test left open ended with that test's looper.
        EngagementTimer.isForeground = false
        startApp()
        assertTrue(AppState.started)
        assertNotNull(EngagementTimer.pendingJob)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        // 60 minutes is the last milestone; nothing is scheduled after it.
        assertNull(EngagementTimer.pendingLabel)
        assertTrue(EngagementTimer.totalDuration >= 3_600_000L)
        settle()
        val stored = runBlocking { RuntimeEnvironment.getApplication().getAppDataStore2().data.first() }
        assertEquals(EngagementTimer.totalDuration, stored[EngagementTimer.durationKey])
    }
}
