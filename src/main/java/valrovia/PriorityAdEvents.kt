/*
 * Passes the load and show callbacks of a PriorityValroVia's ad units on to the scene. Each load
 * result first clears its unit from the scene's pending list. Once no unit is pending, the next
 * unit group is loaded or a result is reported. Loaded ads go into the scene's queue. A shown or
 * dismissed ad also reloads its unit.
 */
package valrovia

import ads2.Ad2
import ads2.AdExpiryCheck
import app.ads3.AdEventListener
import com.syrovio.adhub.config.AdUnit

/**
 * Events of the ads a [PriorityValroVia] loads and shows, told to the scene.
 */
class PriorityAdEvents(val scene: PriorityValroVia) : AdEventListener {

    /**
     * Once nothing is pending, the next group is loaded while the queue has room. With three
     * groups, index 1 moves to 2 and loads it, but index 2 resets to 0.
     */
    fun removeAdUnit(unit: AdUnit) {
        val scene = scene
        val idx = scene.pending.indexOf(unit)
        if (idx != -1) {
            scene.pending.removeAt(idx)
        }
        if (!scene.hasPendingFrom(null)) {
            val activity = scene.activity
            if (activity != null) {
                val list = scene.queue.payload
                // Ads matched by AdExpiryCheck are dropped before the size check, so they take no
                // capacity.
                list.removeAll(AdExpiryCheck)
                val shouldFetch = list.size < scene.capacity
                val hasMore = scene.groupIndex < scene.adUnitGroups.size - 1
                if (shouldFetch && hasMore) {
                    scene.groupIndex++
                    scene.canShow(activity)
                    return
                }
            }
            // Reached with no activity, a full queue or the last group already tried.
            scene.groupIndex = 0
        }
    }

    override fun onAdFailedToLoad(
        adSource: String,
        adUnit: AdUnit,
        error: String,
    ) {
        // The unit is removed first, so hasPendingFrom below reflects this failure.
        removeAdUnit(adUnit)
        val scene = scene
        // A result is given only when no ad is ready and this was the last pending unit.
        if (!scene.ready2 && !scene.hasPendingFrom(null)) {
            if (scene.isSupported(null)) {
                scene.notifyClosed()
                return
            }
            scene.notifyFailed(error)
        }
    }

    fun onAdShowFailed(
        oid: String,
        adUnit: AdUnit,
        errorMsg: String,
    ) {
        scene.notifyError(errorMsg)
    }

    fun onAdClicked(
        oid: String,
        adUnit: AdUnit,
    ) {
        scene.notifyClicked()
    }

    override fun onAdDismissed(
        adSource: String,
        adUnit: AdUnit,
    ) {
        val scene = scene
        scene.notifyReset()
        PriorityValroVia.reload(scene, adUnit)
    }

    override fun onAdShown(
        adSource: String,
        adUnit: AdUnit,
    ) {
        val scene = scene
        scene.notifyStarted()
        PriorityValroVia.reload(scene, adUnit)
    }

    override fun onAdImpression(
        adSource: String,
        adUnit: AdUnit,
        revenue: String,
    ) {
    }

    override fun onAdLoaded(adSource: String, adUnit: AdUnit) {}

    override fun onAdRewarded(adSource: String, adUnit: AdUnit) {}

    // A loaded ad, reported by AbstractAd.notifyAdLoaded.
    override fun onConsentUpdate(ad2: Ad2) {
        val ad = ad2
        val scene = scene
        val allBucket = scene.queue
        // The ad is queued before removeAdUnit runs, so that method's capacity check counts it.
        allBucket.payload.add(ad)
        val adUnit: AdUnit = ad.adUnit
        removeAdUnit(adUnit)
        if (!scene.ready2) {
            if (scene.hasPendingFrom(null)) {
                val pending = scene.pending
                // While other units still load, a false canLoad returns here without notifyClosed.
                if (!scene.loadStrategy.canLoad(adUnit, pending)) {
                    return
                }
            }
            scene.notifyClosed()
        }
    }
}
