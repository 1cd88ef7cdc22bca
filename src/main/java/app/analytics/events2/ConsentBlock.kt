package app.analytics.events2

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Sends the one-time attribution event and sets its flag, so consentCheck sends it only once. */
internal class ConsentBlock(
    private val context: Context,
    private val eventName: String,
    private val key: Preferences.Key<Boolean>,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        AttributionHelper.logEvent2(context, eventName)
        preferences[key] = true
    }
}
