package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import analytics.EventBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

@JvmField
val analytics: FirebaseAnalytics = Firebase.analytics

/**
 * Logs an event to the Firebase console that has no parameters.
 *
 * @param name The Firebase Analytics event to record.
 */
fun logEvent(name: String) {
  analytics.logEvent(name, null)
}

/**
 * Logs an event to the Firebase console that has parameters.
 *
 * The parameters are specified in a DSL-style builder format.
 *
 * @param name The Firebase Analytics event to record.
 * @param params The parameters specified in a DSL-style builder.
 */
inline fun logEventWithParams(name: String, params: EventBuilder.() -> Unit) {
  // Each call builds a fresh bundle, so parameters never carry over between events.
  val bundle = EventBuilder().apply(params).bundle
  analytics.logEvent(name, bundle)
}
