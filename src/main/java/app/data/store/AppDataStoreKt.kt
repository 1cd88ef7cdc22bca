/*
 * Context extension giving the shared preferences DataStore named app_data_store.
 */
package app.data.store

import androidx.datastore.preferences.preferencesDataStore
import android.content.Context

val Context.appDataStore by preferencesDataStore("app_data_store")
