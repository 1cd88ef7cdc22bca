package app.preload

import app.ads.IntervalAd

/**
 * The full-screen ad of the font dialog detail screen; the font list preloads it when the
 * "preload_" flag of its oid is on.
 */
object PreferenceKey : IntervalAd("font_dialog_detail_inter") {

    /** The unit itself, as the callers name it. */
    @JvmStatic
    val instance: PreferenceKey
        get() = this
}
