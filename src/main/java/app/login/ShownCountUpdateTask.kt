/*
 * Writes a count for an id to the loop/show DataStore, reusing one cached key per id; a null id
 * becomes "shown_count_null".
 */
package app.login

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun updateShownCount(id: String?, context: Context, count: Int) {
    val key = LoginStore.shownCountKeys.getOrPut("shown_count_$id") {
        intPreferencesKey("shown_count_$id")
    }
    context.loopAndShowDataStore.edit { it[key] = count }
}
