// Stand-in for AppsFlyer AppsFlyerLib: records nothing, logs each call in one line.
package com.appsflyer

import android.content.Context
import android.util.Log

/**
 * Only logs events and uninstall tokens; the real AppsFlyerLib sends both to its servers.
 */
class AppsFlyerLib private constructor() {
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        Log.d(TAG, "Event not recorded (no attribution here): $eventName $eventValues")
    }

    fun updateServerUninstallToken(context: Context, token: String) {
        Log.d(TAG, "Uninstall token not sent (no attribution here).")
    }

    companion object {
        private const val TAG = "AppsFlyer"
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
