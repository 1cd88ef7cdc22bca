package adloader

import app.ads.GroupAd

/**
 * The embedded ad of the result and detail screens.
 */
class ResultAdLoader(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = ResultAdLoader("result_native")
    }
}
