/*
 * Picks one of two fixed load rules by mode. In mode 0 (BLOCKING), a loaded unit gets through only
 * when every loading unit has lower priority; any other mode always allows loading.
 */
package app.ads.loading

import com.syrovio.adhub.config.AdUnit

class LoadStrategy(
    val mode: Int
) : LoadPolicy {

    override fun canLoad(
        loadedAdUnit: AdUnit,
        loadingAdUnits: ArrayList<AdUnit>
    ) = when (mode) {
        0 -> loadingAdUnits.all { it.priority < loadedAdUnit.priority }
        else -> true
    }

    override fun reset() {
        when (mode) {
            0 -> resetState()
            1 -> releaseState()
        }
    }

    private fun resetState() {
    }

    private fun releaseState() {
    }

    companion object {
        val BLOCKING = LoadStrategy(0)
        val PASSTHROUGH = LoadStrategy(1)
    }
}
