// Stand-in for Firebase Remote Config FirebaseRemoteConfig: its server is the plain key/value file
// stubs/remote_config.properties (the system property "remoteconfig.file" may point elsewhere). As in the library,
// getString gives a key's active value, else "" (the app applies its own defaults to ""). The file's values are
// active from the start, as those that a device fetched and activated on an earlier run; fetchAndActivate reads
// the file again and completes with whether that changed the active values.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig internal constructor() {
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    private var active: Map<String, String> = fetch()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Task.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetched = fetch()
        val changed = fetched != active
        active = fetched
        return Task.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    /** The server's values: every key of the file, or none when there is no file. */
    private fun fetch(): Map<String, String> {
        val file = File(System.getProperty("remoteconfig.file") ?: "stubs/remote_config.properties")
        if (!file.isFile) {
            Log.d("FirebaseRemoteConfig", "No remote config values at $file; nothing fetched.")
            return emptyMap()
        }
        val values = Properties()
        file.reader(Charsets.UTF_8).use { values.load(it) }
        return values.stringPropertyNames().associateWith { values.getProperty(it) }
    }
}
