package app.data.store

import android.content.Context

/**
 * A single top-level delegate named "app_data_store" backs this property for every Context.
 */
val Context.appDataStore by android.support.v4.media.session.b_2.j("app_data_store")
