package app.dependency

/**
 * Data class to store session details.
 */
data class SessionDetails(val sessionId: String)
