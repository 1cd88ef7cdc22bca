/*
 * Builds a PendingAd for an ad unit. The adapters list is shared state that create reads, so
 * adapters must be registered before any ad is created. If at least one adapter exists and the
 * unit's source matches AdMob in any letter case, the unit's format chooses a loader, and that
 * loader is wrapped in DelegatingAdLoader. Otherwise create returns an unwrapped MainThreadAd
 * marked "No Source".
 */
package app.ads4

import app.ads.loader.NativeAdLoader
import app.ads.loader.TypedAdLoader
import app.ads.nativead.NativeAdViews
import app.ads3.AdEventListener
import ads.wrapper.DelegatingAdLoader
import ads3.MainThreadAd
import ads3.PendingAd
import com.syrovio.adhub.config.AdUnit

object AdFactory {
    var sources: Map<*, *>? = null
    /**
     * Only whether this list is empty matters to create: when it is empty the loop never runs.
     */
    val adapters: MutableList<AdAdapter> = ArrayList<AdAdapter>()

    fun create(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener): PendingAd {
        var tag: AdAdapter? = null
        val source = adUnit.source

        // The first adapter is kept only as a found-flag for the null check below.
        for (adAdapter in adapters) {
            // every registered adapter serves the "AdMob" source
            if ("AdMob".equals(source, ignoreCase = true)) {
                tag = adAdapter
                break
            }
        }

        if (tag == null) {
            return MainThreadAd("No Source", oid, adUnit, adUnitListener)
        } else {
            // Format codes are remapped before they reach TypedAdLoader: for example, 0 becomes 2
            // and 6 becomes 1, while 3 stays 3. Format 4 gets a native loader bound to this oid's
            // views, and any other format falls back to a wrapped MainThreadAd marked AdMob.
            val ad = when (adUnit.format) {
                0 -> TypedAdLoader(oid, adUnit, adUnitListener, 2)
                1 -> TypedAdLoader(oid, adUnit, adUnitListener, 4)
                2 -> TypedAdLoader(oid, adUnit, adUnitListener, 0)
                6 -> TypedAdLoader(oid, adUnit, adUnitListener, 1)
                3 -> TypedAdLoader(oid, adUnit, adUnitListener, 3)
                4 -> NativeAdLoader(
                    oid,
                    adUnit,
                    adUnitListener,
                    NativeAdViews.forOid(oid)
                )
                else -> MainThreadAd("AdMob", oid, adUnit, adUnitListener)
            }

            return DelegatingAdLoader(ad)
        }
    }
}
