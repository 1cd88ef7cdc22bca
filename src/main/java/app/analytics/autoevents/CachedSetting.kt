package app.analytics.autoevents

/**
 * A boolean setting identified by [key]; [defaultValue] applies until a fetched value is set.
 */
class CachedSetting(
    val key: String,
    val defaultValue: Boolean,
) {
    var remoteValue: Boolean? = null
    var timestamp: Long = 0

    /**
     * A fetched false overrides a true default; only null falls back.
     */
    fun isEnabled(): Boolean = if (remoteValue != null) remoteValue!! else defaultValue
}
