/*
 * Presents one or several AdSession objects as a single session under its own oid. In mode 0 it
 * holds a chain and asks the sessions in list order, taking the first that succeeds; loadAds
 * attaches callback to every chained session on the first canShow, createAdUnit or createView. In
 * mode 1 it forwards queries to one delegate that it listens to from construction on. It shows
 * that delegate's cached ads itself through createAdShower with a WrapperAdEvents.
 */
package valrovia

import android.app.Activity
import android.view.ViewGroup
import ads2.Ad2
import ads2.AdLoader
import app.elralin.AdShowWrapper
import app.startup.TaggedCallback
import com.syrovio.adhub.config.AdUnit

class ValroViaWrapper : AdSession {
    /**
     * Its runtime type must match mode, since every method casts it without a check.
     */
    val delegate: Any //AdSession or List<AdSession>
    val fullscreen: Boolean
    var initialized = false
    val callback: Any
    val mode: Int //0-chain, 1-single delegate

    /**
     * In the chain form createdAt is 0 and initialized starts false, so loadAds attaches the
     * TaggedCallback on first use.
     */
    constructor(oid: String, chain: ArrayList<AdSession>, fullscreen: Boolean) : super(0L, oid) {
        mode = 0
        delegate = chain
        this.fullscreen = fullscreen
        callback = TaggedCallback(this, 3)
    }

    constructor(
        oid: String, createdAt: Long, delegate: AdSession, fullscreen: Boolean, initialized: Boolean
    ) : super(createdAt, oid) {
        mode = 1
        this.delegate = delegate
        this.fullscreen = fullscreen
        this.initialized = initialized
        // The single delegate gets its listener at once, while callback is a WrapperAdEvents because
        // createAdShower needs one in this mode.
        val delegateListener = TaggedCallback(this, 4)
        callback = WrapperAdEvents(this)
        delegate.addListener(delegateListener)
    }

    override fun isSupported(s: String?): Boolean = when (mode) {
        // True if any chained session supports s.
        0 -> (delegate as List<AdSession>).any { it.isSupported(s) }
        else -> (delegate as AdSession).isSupported(s)
    }

    override fun isLoaded(): Boolean = when (mode) {
        0 -> (delegate as List<AdSession>).any { it.isLoaded() }
        else -> (delegate as AdSession).isLoaded()
    }

    override fun isReadyToShow(): Boolean = when (mode) {
        0 -> (fullscreen)
        else -> (fullscreen)
    }

    override fun canShow(activity: Activity): Boolean = when (mode) {
        0 -> {
            loadAds()
            (delegate as List<AdSession>).any {
                // any stops at the first session whose canShow returns true, so later sessions are
                // not asked. Only that success binds the activity to the wrapper.
                it.canShow(activity).also { res ->
                    if (res) setActivity(activity)
                }
            }
        }

        else -> (delegate as AdSession).canShow(activity)
    }

    override fun createAdUnit(activity: Activity): AdUnit? = when (mode) {
        0 -> {
            loadAds()
            (delegate as List<AdSession>).firstNotNullOfOrNull {
                // Stops at the first session that returns an ad unit.
                it.createAdUnit(activity)
            }
        }

        else -> {
            // In mode 1 the wrapper shows the ad itself. It takes the ad from its own
            // createLoader, so the delegate's ad has already been given this oid through
            // onDelegateSelected.
            val cached = createLoader()
            if (cached == null) notifyError("no cache")
            val fs = if (cached != null) {
                if (cached is AdShowWrapper) cached else {
                    notifyError("non-fullscreen ads cannot be shown as fullscreen"); null
                }
            } else null
            if (fs != null) {
                val ad = (fs).adUnit
                val sh = createAdShower(oid, ad, callback as WrapperAdEvents)
                if (sh != null) {
                    setActivity(activity)
                    sh.showAd(activity, fs)
                    ad
                } else null
            } else null
        }
    }

    override fun createView(activity: Activity, group: ViewGroup): AdLoader? = when (mode) {
        0 -> {
            loadAds()
            (delegate as List<AdSession>).firstNotNullOfOrNull {
                it.createView(activity, group)
            }
        }

        else -> {
            val cached = createLoader()
            if (cached == null) notifyError("no cache")
            val p = if (cached != null) {
                if (cached is AdLoader) cached else {
                    val msg = if (isReadyToShow())
                        "fullscreen ads cannot be shown in a viewGroup" else
                        "non-fullscreen ads should be wrapped in EmbeddedAd"
                    notifyError(msg); null
                }
            } else null
            if (p != null) {
                val sh = createAdShower(oid, p.adUnit, callback as WrapperAdEvents)
                if (sh != null) {
                    // The activity is bound only once a shower exists.
                    setActivity(activity)
                    sh.createViewHolder(group, p)
                } else null
            } else null
        }
    }

    /**
     * Only mode 0 may call this, as delegate is cast to a list. The initialized flag makes later
     * calls no-ops, so each chained session gets callback once.
     */
    fun loadAds() {
        if (initialized) return
        initialized = true
        (delegate as List<AdSession>).forEach { it.addListener(callback as TaggedCallback) }
    }

    override fun createLoader(): Ad2? = if (mode == 0) {
        var fs: Ad2? = null
        (delegate as List<AdSession>).any { item ->
            item.createLoader().also {
                if (it != null) fs = it
            } != null
        }
        fs
    } else {
        val cached = (delegate as AdSession).createLoader()
        // Only the single-delegate path passes the wrapper's oid to the chosen ad.
        if (cached != null) (cached).onDelegateSelected(oid)
        cached
    }
}
