/*
 * Reads the Boolean flag once and runs a ConsentBlock edit with the context, event name and key
 * only when the flag is not already true; an absent flag counts as not true.
 */
package app.analytics.events2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

suspend fun consentCheck(editor: DataStore<Preferences>, key: Preferences.Key<Boolean>, appContext: Context, eventName: String) {
    val v = editor.data.first()
    if (v[key] == true) return
    editor.edit(ConsentBlock(appContext, eventName, key))
}
