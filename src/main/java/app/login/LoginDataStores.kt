/*
 * Declares two Context extension DataStores: login settings and loop/show counts.
 */
package app.login

import androidx.datastore.preferences.preferencesDataStore
import android.content.Context

val Context.loginDataStore by preferencesDataStore("webx_login_settings")

val Context.loopAndShowDataStore by preferencesDataStore("webx_loop_show_settings")
