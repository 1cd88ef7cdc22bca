package app.preload

import app.ads.GroupAd

/**
 * The embedded ad of the font screens.
 */
object FontPreloadTask : GroupAd("font_native") {

    /** The unit itself, as the callers name it. */
    @JvmStatic
    val instance: FontPreloadTask
        get() = this
}
