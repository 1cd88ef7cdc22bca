/*
 * Base class for one ad session identified by oid, keeping the listeners that hear about it and a
 * weak link to the activity it runs in. AdDismissListener instances are held strongly and all
 * other listeners only weakly, and the listeners property merges both into a fresh list on each
 * read. Each notify method walks that list, calling one AdStateListener callback with oid.
 * notifyFailed and notifyClosed then run the onError and onClose hooks, and notifyStarted and
 * notifyReset also update ready. Subclasses supply loading and display through the abstract
 * members.
 */
package valrovia

import admob.SupportedFormats
import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import androidx.lifecycle.Y_2
import app.ads3.AdDismissListener
import app.ads3.AdEventListener
import app.ads3.AdStateListener
import app.ads3.DefaultAdStateListener
import app.measurement.DelegateHolder
import app.ads4.AdFactory
import ads2.Ad2
import ads2.AdLoader
import com.syrovio.adhub.config.AdUnit
import java.lang.ref.WeakReference

abstract class AdSession(val createdAt: Long, val oid: String) {
    val weakListeners = ArrayList<WeakReference<AdStateListener>>()
    val strongListeners = ArrayList<AdStateListener>()
    var activityRef: WeakReference<Activity?>? = null

    /**
     * Set true by notifyStarted only when isReadyToShow is true, and set false only by
     * notifyReset.
     */
    var ready: Boolean = false
    /**
     * Uptime in milliseconds of the last notifyStarted call, 0 until then.
     */
    var startTime: Long = 0

    init {
        // The default listener is registered at construction, but reset() drops it along with all
        // the others.
        addListener(DefaultAdStateListener.instance)
    }

    // === 公共功能 ===
    val listeners: List<AdStateListener>
        get() {
            // Clean up cleared references
            weakListeners.removeAll(ClearedRefFilter.CLEARED)
            // Weak listeners come first, then strong ones; the result is a new list, so a listener
            // that adds or removes listeners during a notify loop does not disturb that loop.
            val activeListeners: MutableList<AdStateListener> = ArrayList<AdStateListener>()
            for (ref in weakListeners) {
                val listener = ref.get()
                if (listener != null) {
                    activeListeners.add(listener)
                }
            }
            return activeListeners + strongListeners
        }
    /**
     * Null when no activity was set, after reset, or once the activity has been collected.
     */
    val activity: Activity?
        get() = if (activityRef == null) null else activityRef!!.get()

    fun addListener(listener: AdStateListener) {
        // Duplicates are ignored: strong ones by contains, and weak ones by comparing each
        // still-live referent with ==, which uses equals.
        if (listener is AdDismissListener) {
            // AdDismissListener is strongly referenced
            if (!strongListeners.contains(listener)) {
                strongListeners.add(listener)
            }
        } else {
            // Weak reference for other listeners
            for (ref in weakListeners) {
                if (ref.get() == listener) {
                    return
                }
            }
            weakListeners.add(WeakReference(listener))
        }
    }

    fun setActivity(activity: Activity) {
        this.activityRef = WeakReference<Activity?>(activity)
    }

    /**
     * Clears both lists and the activity, while ready and startTime keep their values.
     */
    open fun reset() {
        weakListeners.clear()
        strongListeners.clear()
        activityRef = null
    }

    open fun onError() {
    }

    open fun onClose() {
    }

    fun removeListener(listener: AdStateListener) {
        // Kind 0 makes ListenerMatcher unwrap each WeakReference and kind 1 compares entries
        // directly; both lists are searched, so the listener goes from whichever holds it.
        weakListeners.removeAll(ListenerMatcher(listener, 0))
        strongListeners.removeAll(ListenerMatcher(listener, 1))
    }

    fun createAdShower(
        oid: String,
        unit: AdUnit,
        listener: AdEventListener
    ): DelegateHolder? {
        var adShower: DelegateHolder? = null
        // each registered adapter serves AdMob units of a supported format
        for (adapter in AdFactory.adapters) {
            // Only an AdMob unit whose format is in SupportedFormats yields a holder, and the
            // first one ends the loop; if AdFactory.adapters is empty, nothing is tried.
            if ("AdMob" == unit.source) {
                val shower: Y_2? = if (!SupportedFormats.formats.contains(unit.format)) {
                    null
                } else {
                    Y_2(oid, unit, listener)
                }
                if (shower != null) {
                    adShower = DelegateHolder(shower)
                    break
                }
            }
        }
        // On failure listeners hear it through notifyError, and the caller also gets null.
        if (adShower == null) {
            notifyError("AdShower not available")
        }
        return adShower
    }

    abstract fun isSupported(format: String?): Boolean
    abstract fun isLoaded(): Boolean
    abstract fun isReadyToShow(): Boolean
    abstract fun canShow(activity: Activity): Boolean
    abstract fun createLoader(): Ad2?
    abstract fun createAdUnit(activity: Activity): AdUnit?
    abstract fun createView(
        activity: Activity,
        container: ViewGroup
    ): AdLoader?


    fun notifyReset() {
        // ready is cleared before listeners are called, so they see the reset state.
        ready = false
        for (listener in this.listeners) {
            listener.onAdClicked(this.oid)
        }
    }

    fun notifyError(errorMsg: String) {
        for (listener in this.listeners) {
            listener.onAdError(this.oid, errorMsg)
        }
    }

    fun notifyFailed(errorMsg: String) {
        for (listener in this.listeners) {
            listener.onAdEvent(this.oid, errorMsg)
        }
        // The hook runs only after every listener has been called.
        this.onError()
    }

    fun notifyShown() {
        for (listener in this.listeners) {
            listener.onAdLoadFailed(this.oid)
        }
    }

    //关闭
    fun notifyClosed() {
        for (listener in this.listeners) {
            listener.onAdClosed(this.oid)
        }
        // As in notifyFailed, the subclass hook follows the listener calls.
        this.onClose()
    }

    //点击
    fun notifyClicked() {
        for (listener in this.listeners) {
            listener.onAdOpened(this.oid)
        }
    }

    //开始
    fun notifyStarted() {
        // startTime is recorded even when isReadyToShow is false, and ready is never cleared here.
        startTime = SystemClock.uptimeMillis()
        if (this.isReadyToShow()) {
            ready = true
        }
        for (listener in this.listeners) {
            listener.onAdRequested(this.oid)
        }
    }
}
