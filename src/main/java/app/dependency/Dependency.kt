package app.dependency

import app.sessions.Subscriber
import app.sync.MutexLock

/**
 * Data class to represent information about dependencies
 */
data class Dependency(
    val mutex: MutexLock,
    var subscriber: Subscriber? = null
)
