package placement

import app.ads.GroupAd
import app.ads.IntervalAd

/**
 * The loading sheet's embedded ad; [instance] is the text-art maker's full-screen ad.
 */
object AdPlacement : GroupAd("loading_native") {

    @JvmField
    val instance: IntervalAd = MakerAd("text_art_maker_inter")

    class MakerAd(oid: String) : IntervalAd(oid)
}
