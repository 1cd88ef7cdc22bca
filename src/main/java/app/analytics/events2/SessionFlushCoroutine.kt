/*
 * Persists through PreferencesEditBlock, and does nothing until analyticsInit has set the store.
 */
package app.analytics.events2

import androidx.datastore.preferences.core.edit

suspend fun sessionFlush() {
    val s = EngagementTimer.dataStore ?: return
    s.edit(PreferencesEditBlock())
}
