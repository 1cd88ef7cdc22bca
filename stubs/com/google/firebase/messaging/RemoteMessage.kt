// Stand-in for Firebase Messaging RemoteMessage: a message as the service receives it, the extras of its intent.
// Its data is every extra that is not one of the library's own (google.*, gcm.*, from, collapse_key,
// message_type); it is a notification message when gcm.n.e is "1", with its title and body in gcm.n.title and
// gcm.n.body.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {

    val data: Map<String, String>
        get() = extras.keySet()
            .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in setOf("from", "collapse_key", "message_type") }
            .mapNotNull { key -> extras.getString(key)?.let { key to it } }
            .toMap()

    val notification: Notification?
        get() = if (extras.getString("gcm.n.e") == "1") Notification(extras.getString("gcm.n.title"), extras.getString("gcm.n.body")) else null

    class Notification internal constructor(val title: String?, val body: String?)
}
