package app.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's preferences store, the same one as [appDataStore].
 */
fun Context.getAppDataStore2(): DataStore<Preferences> = appDataStore
