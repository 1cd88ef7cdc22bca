package app.analytics.events2

import androidx.datastore.preferences.core.MutablePreferences

/** Stores the engagement total under its key. */
internal class PreferencesEditBlock : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[EngagementTimer.durationKey] = EngagementTimer.totalDuration
    }
}
