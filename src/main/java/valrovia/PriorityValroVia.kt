/*
 * Runs an ad session whose ad units come in priority groups, with loaded ads kept in queue and the
 * units of created PendingAds recorded in pending. canShow and reload turn the group at groupIndex
 * into PendingAds through takePendingAds and selectUnits, then showAds calls show on them.
 * createAdUnit and createView instead take the best unexpired ad from queue through createLoader
 * and pass it to an ad shower. ready2 is cleared when showAds runs with groupIndex 0 and set again
 * by onError or onClose; it decides whether canShow shows at once or posts a ShowTask.
 */
package valrovia

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import ads2.AdExpiryCheck
import ads2.Ad2
import ads2.AdLoader
import ads3.PendingAd
import app.elralin.AdShowWrapper
import app.ads.loading.DelayedLoadPolicy
import app.ads.loading.LoadPolicy
import app.ads4.AdFactory
import sorting.PriorityComparator
import com.syrovio.adhub.config.AdUnit
import java.util.LinkedList

class PriorityValroVia(
    oid: String,
    createdAt: Long,
    adUnitsList: ArrayList<List<AdUnit>>,
    private val reuseCached: Boolean,
    val capacity: Int,
    val loadStrategy: LoadPolicy,
    private val fullscreen: Boolean,
    private val delayed: Boolean //every ad after the first is posted to the main handler
) : AdSession(createdAt, oid) {
    var groupIndex = 0
    /**
     * While this holds any unit, takePendingAds returns null, so no new group is built.
     */
    val pending = ArrayList<AdUnit>()
    val adUnitGroups: List<List<AdUnit>> = adUnitsList
    val queue = LoadedAdQueue()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * While false, canShow posts its work to the main handler instead of showing inline.
     */
    var ready2 = true
    private val sceneEvents: PriorityAdEvents

    init {
        sceneEvents = PriorityAdEvents(this)
        // Only a DelayedLoadPolicy gets a timeout hook, bound to this session.
        if (loadStrategy is DelayedLoadPolicy) loadStrategy.onTimeout = LoadOnTimeout(this)
    }

    companion object {
        // After a unit was used: load the next pending group if cached reuse is on, else refill the unit.
        @JvmStatic
        fun reload(scene: PriorityValroVia, unit: AdUnit) {
            val activity = scene.activity ?: return
            if (scene.reuseCached) {
                val pendingAds = scene.takePendingAds()
                if (!pendingAds.isNullOrEmpty()) {
                    scene.showAds(activity, pendingAds)
                    return
                }
            }
            // For a single unit, selectUnits yields one copy per free slot: capacity 2 with no
            // queued ad at or above its priority gives two PendingAds. Each is recorded in pending
            // before show is called.
            if (unit.refill) {
                val pendingAds = scene.selectUnits(listOf(unit)).map {
                    AdFactory.create(scene.oid, it, scene.sceneEvents)
                }
                pendingAds.mapTo(scene.pending) { it.adUnit }
                pendingAds.forEach { it.show(activity) }
            }
        }
    }

    override fun reset() {
        super.reset()
        val q = getQueue()
        // Each queued AdLoader has load called before the whole queue is dropped.
        for (it in q) if (it is AdLoader) it.load()
        q.clear()
    }

    override fun isSupported(s: String?): Boolean {
        if (s == null) {
            val q = getQueue()
            // AdExpiryCheck is the removal predicate, so expired ads are purged before counting.
            // With s null any remaining ad counts; otherwise only ads whose unit source equals s.
            q.removeAll(AdExpiryCheck)
            if (q.size <= 0) return false
        } else {
            val q = getQueue()
            q.removeAll(AdExpiryCheck)
            var i = 0
            q.forEach { i += if (it.adUnit.source == s) 1 else 0 }
            if (i <= 0) return false
        }
        return true
    }

    override fun isLoaded(): Boolean {
        // True once at least capacity queued ads sit at or above the first unit's priority in the
        // first group; with no groups or an empty first group, false.
        val priority = adUnitGroups.firstOrNull()?.firstOrNull()?.priority ?: return false
        return queue.countPriorityAtLeast(priority) >= capacity
    }

    override fun isReadyToShow() = (fullscreen)

    override fun canShow(activity: Activity): Boolean {
        // Null when units are still pending, no group exists or nothing is selected; otherwise
        // true, whether the ads show now or are posted.
        val pendingAds = takePendingAds() ?: return false
        pendingAds.mapTo(pending) { it.adUnit }
        if (!ready2) {
            handler.post(ShowTask(this, activity, pendingAds))
        } else {
            showAds(activity, pendingAds)
        }; return true
    }

    override fun onError() {
        ready2 = true
    }

    override fun onClose() {
        ready2 = true
    }

    fun showAds(activity: Activity, pendingAds: ArrayList<PendingAd>) {
        // First-group setup: binds the activity, clears ready2, resets the load policy and reports
        // the show.
        if (groupIndex == 0) {
            setActivity(activity)
            ready2 = false
            loadStrategy.reset()
            notifyShown()
        }
        var index = 0
        pendingAds.forEach {
            // The first PendingAd is shown synchronously; with delayed set, each later one is
            // posted as a PostShowTask.
            if (index == 0 || !delayed) it.show(activity) else handler.post(
                PostShowTask(
                    it, activity
                )
            )
            index += 1
        }
    }

    override fun createLoader(): Ad2? {
        getQueue().removeAll(AdExpiryCheck)
        val q = getQueue()
        // Poll removes the head, or returns null on an empty queue, so the chosen ad leaves the
        // queue.
        if (q.size > 1) q.sortWith(PriorityComparator(3))
        return q.poll()
    }

    override fun createAdUnit(activity: Activity): AdUnit? {
        val cached = createLoader()
        if (cached == null) notifyError("no cache")
        // A missing ad or one that is not an AdShowWrapper is reported through notifyError and
        // gives null.
        val fs = if (cached != null) {
            if (cached is AdShowWrapper) cached else {
                notifyError("non-fullscreen ads cannot be shown as fullscreen"); null
            }
        } else null
        if (fs == null) return null
        val ad = (fs).adUnit
        val sh = createAdShower(oid, ad, sceneEvents) ?: return null
        setActivity(activity)
        sh.showAd(activity, fs)
        return ad
    }

    override fun createView(activity: Activity, group: ViewGroup): AdLoader? {
        val cached = createLoader()
        if (cached == null) notifyError("no cache")
        val p = if (cached != null) {
            if (cached is AdLoader) cached else {
                // The error text depends on whether the session is fullscreen.
                val msg = if (isReadyToShow())
                    "fullscreen ads cannot be shown in a viewGroup" else
                    "non-fullscreen ads should be wrapped in EmbeddedAd"
                notifyError(msg); null
            }
        } else null
        if (p == null) return null
        val sh = createAdShower(oid, p.adUnit, sceneEvents) ?: return null
        return sh.createViewHolder(group, p)
    }


    private fun takePendingAds(): ArrayList<PendingAd>? {
        if (hasPendingFrom(null)) return null
        val list = adUnitGroups.getOrNull(groupIndex)
        if (list.isNullOrEmpty()) return null
        val selectedUnits = selectUnits(list)
        if (selectedUnits.isEmpty()) return null
        return ArrayList<PendingAd>(selectedUnits.size).apply {
            selectedUnits.forEach {
                add(AdFactory.create(oid, it, sceneEvents))
            }
        }
    }

    private fun selectUnits(list: List<AdUnit>): ArrayList<AdUnit> {
        val res = ArrayList<AdUnit>()
        // list must be non-empty. Units with the first unit's priority are primary; all others are
        // secondary.
        val priority = list[0].priority
        val primary = ArrayList<AdUnit>()
        val secondary = ArrayList<AdUnit>()
        list.forEach {
            if (it.priority == priority) primary += it
            else secondary += it
        }
        //primary
        primary.forEach {
            // The queue count does not change inside the loop, so every primary unit is added
            // equally often: capacity 3, one queued ad at or above priority, units A and B give A,
            // A, B, B. A full queue adds none.
            val num = capacity - queue.countPriorityAtLeast(priority)
            if (num > 0) for (i in 0..<num) res.add(it)
        }
        //secondary
        secondary.forEach {
            val q = getQueue()
            q.removeAll(AdExpiryCheck)
            // A secondary unit is added once, only if no unexpired queued ad has a unit with the
            // same value.
            val perSourceCount = q.count { ad -> ad.adUnit.value == it.value }
            if (perSourceCount <= 0) res.add(it)
        }
        return res
    }

    /**
     * A payload of another type throws ClassCastException.
     */
    private fun getQueue() = queue.payload as LinkedList<Ad2>

    /**
     * With s null, tells whether any unit is pending; otherwise whether a pending unit has source
     * s.
     */
    fun hasPendingFrom(s: String?): Boolean {
        if (s == null) {
            if (pending.isNotEmpty()) return true
        } else {
            pending.forEach { if (s == it.source) return true }
        }
        return false
    }
}
