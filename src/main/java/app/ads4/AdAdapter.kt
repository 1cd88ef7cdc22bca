package app.ads4

/**
 * An ad network adapter registered on [AdFactory]; it takes the remote source options.
 */
interface AdAdapter {
    fun setSources(sources: Map<*, *>)
}
