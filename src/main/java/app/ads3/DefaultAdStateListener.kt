package app.ads3

/**
 * The listener every scene starts with: it logs requests and errors (the interface's own
 * handling) and ignores the other events.
 */
class DefaultAdStateListener private constructor() : AdStateListener {
    override fun onAdLoadFailed(adId: String) {}
    override fun onAdClosed(adId: String) {}
    override fun onAdOpened(adId: String) {}
    override fun onAdClicked(adId: String) {}
    override fun onAdEvent(adId: String, event: String) {}

    companion object {
        @JvmField
        val instance = DefaultAdStateListener()
    }
}
