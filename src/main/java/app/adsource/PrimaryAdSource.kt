package app.adsource

import ads.template.NativeAdTemplateType
import app.ads.nativead.NativeAdViews
import app.ads4.AdAdapter
import com.syrovio.adhub.config.UiOption

/**
 * The app's ad network adapter (AdMob): registered on the ad factory at start-up, it takes each
 * oid's ui option from the remote ad config and gives the oid its native ad layout.
 */
class PrimaryAdSource : AdAdapter {

    override fun setSources(sources: Map<*, *>) {
        for ((oid, option) in sources) {
            if (oid is String && option is UiOption) {
                NativeAdViews.factories[oid] = NativeAdTemplateType(option.layout)
            }
        }
    }
}
