package app.ads.loading

import com.syrovio.adhub.config.AdUnit

/**
 * Decides whether a unit that finished loading may be used while other units are still loading.
 */
interface LoadPolicy {
    fun canLoad(loadedAdUnit: AdUnit, loadingAdUnits: ArrayList<AdUnit>): Boolean

    /** Called when a scene starts showing a new round of ads. */
    fun reset()
}
