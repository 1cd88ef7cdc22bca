/*
 * Sets up the Firebase Remote Config instance once, with a one-hour minimum fetch interval, and
 * reads values from it as strings.
 */
package app.api

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

object RemoteConfigHelper {

    val remoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig = run {
        val config = Firebase.remoteConfig
        val configSettings = com.google.firebase.remoteconfig.remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        config.setConfigSettingsAsync(configSettings)
        config
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = remoteConfig.getString(key)
        // Only the exact string "1" means true, and any other non-empty value means false.
        return if (value.isEmpty()) defaultValue else value == "1"
    }
}
