package androidx.lifecycle

import android.app.Activity
import android.view.ViewGroup
import app.ads3.AdStateListener
import com.syrovio.adhub.config.AdUnit
import java.lang.ref.WeakReference

/**
 * An ad request and whom to tell about it. Made for a unit, it holds the oid in [e], the unit in
 * [i] and the listener in [v]. Made for a banner slot, it holds weak references to the activity
 * ([e]), the container ([i]) and the listener ([v]), so it never keeps them alive.
 */
class Y_2 {
    @JvmField
    val e: Any?

    @JvmField
    val i: Any?

    @JvmField
    val v: Any?

    @JvmField
    val oid: String

    internal constructor(oid: String, unit: AdUnit, listener: Any?) {
        this.oid = oid
        e = oid
        i = unit
        v = listener
    }

    constructor(oid: String, activity: Activity, container: ViewGroup, listener: AdStateListener?) {
        this.oid = oid
        e = WeakReference(activity)
        i = WeakReference(container)
        v = WeakReference(listener)
    }
}
