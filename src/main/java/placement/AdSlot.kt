package placement

import app.ads.GroupAd

/**
 * The text-art maker's embedded ad.
 */
class AdSlot(oid: String) : GroupAd(oid) {
    companion object {
        @JvmField
        val instance = AdSlot("text_art_maker_native")
    }
}
