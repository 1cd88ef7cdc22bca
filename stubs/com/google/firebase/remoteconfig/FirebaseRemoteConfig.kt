// Stand-in for Firebase Remote Config FirebaseRemoteConfig: no server and no defaults set by the app, so fetches activate nothing and reads give "".
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task

class FirebaseRemoteConfig internal constructor() {
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Task.forResult(null)
    }

    /** Completes with false: nothing was fetched, so nothing new is active. */
    fun fetchAndActivate(): Task<Boolean> {
        Log.d("FirebaseRemoteConfig", "No remote config server here; nothing fetched.")
        return Task.forResult(false)
    }

    fun getString(key: String): String = ""
}
