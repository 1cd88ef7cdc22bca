// Stand-in for Firebase Analytics FirebaseAnalytics: records nothing, logs each event in one line.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("FirebaseAnalytics", "Event not recorded (no analytics here): $name $params")
    }
}
