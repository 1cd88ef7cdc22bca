package app.ads.list

import app.ads.IntervalAd

/**
 * The full-screen ad the paged lists preload when remote config allows it.
 */
object ListPreloadAd : IntervalAd("list_preload_inter") {
    /** The oid, as remote config's preload switch names it. */
    val key: String
        get() = oid as String
}
