package ads

import app.ads.GroupAd

/**
 * The embedded ad of the maker screens.
 */
object NativeAds : GroupAd("maker_native") {

    /** The unit itself, as the callers name it. */
    @JvmStatic
    val instance: NativeAds
        get() = this
}
