package app.ads3

import valrovia.AdSession

/**
 * Forwards one show request's events to [listener] and leaves [scene] once that request is over.
 * A scene holds it strongly, so the caller's listener lives until then. An embedded ad is over
 * once it is shown; a fullscreen one once it is closed. Either is over on an error or a failure.
 */
class AdDismissListener(
    val scene: AdSession,
    val listener: AdStateListener,
    val embedded: Boolean
) : AdStateListener {

    private fun dismiss() {
        scene.removeListener(this)
    }

    override fun onAdRequested(adId: String) {
        listener.onAdRequested(adId)
    }

    override fun onAdLoadFailed(adId: String) {
        listener.onAdLoadFailed(adId)
        if (embedded) dismiss()
    }

    override fun onAdClosed(adId: String) {
        listener.onAdClosed(adId)
        dismiss()
    }

    override fun onAdError(adId: String, error: String) {
        listener.onAdError(adId, error)
        dismiss()
    }

    override fun onAdOpened(adId: String) {
        listener.onAdOpened(adId)
    }

    override fun onAdClicked(adId: String) {
        listener.onAdClicked(adId)
    }

    override fun onAdEvent(adId: String, event: String) {
        listener.onAdEvent(adId, event)
        dismiss()
    }
}
