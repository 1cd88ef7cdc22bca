/*
 * Routes ad callbacks either to the app's own listener or to a mediation listener, depending on an
 * integer id fixed at construction. The holder is stored untyped, and each callback casts it back
 * according to that id. a() handles dismissal, e() handles showing and c() handles errors. Ids 0-3
 * reach the app through the holder's payload or reportError. Id 4 takes each else branch, and c()
 * ignores it.
 */
package app.elralin

import F8.j_2
import W8.B_2
import android.os.RemoteException
import androidx.lifecycle.Y_2
import app.ads3.AdEventListener
import app.measurement.DelegateHolder
import app.ads.loader.formatError
import com.syrovio.adhub.config.AdUnit
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.internal.ads.Ha_2
import com.google.android.gms.internal.ads.Ns
import com.google.android.gms.internal.ads.Pb_2
import s8.q_2

// Ids 0-3 relay to the app's listener held by the callback; id 4 reports to the mediation listener.
class AdEventRelay private constructor(private val holder: Any, private val id: Int) : q_2() {

    /**
     * The holder is stored untyped and cast back in each callback, so the id must match its type:
     * ids 0-3 need a DelegateHolder, id 4 needs a j_2.
     */
    constructor(callback: DelegateHolder, id: Int) : this(callback as Any, id)

    /**
     * For ids 0-3 the holder's payload is unpacked and onAdDismissed is called on its listener.
     * Any other id casts the holder to j_2 and then Ns, and calls c on its e field as Ha_2.
     */
    override fun a() {
        when (id) {
            0, 1, 2, 3 -> {
                (holder as DelegateHolder).payload.let { payload ->
                    val y = payload as Y_2
                    // The Y_2 payload carries the listener in v, the key in e and the ad unit in
                    // i. Each one is cast where it is used, so a payload built with other types
                    // throws ClassCastException here.
                    val tag = y.v
                    val key = y.e
                    val unit = y.i

                    val listener = tag as AdEventListener
                    listener.onAdDismissed(key as String, unit as AdUnit)
                }
            }
            else -> {
                (holder as j_2).let { adInterface ->
                    val ns = adInterface as Ns
                    B_2.d("#008 Must be called on the main UI thread.")
                    D8.j_2.b("Adapter called onAdClosed.")
                    // A RemoteException from the call is passed to D8.j_2.i and swallowed, so it
                    // does not escape a(). Other exceptions still propagate.
                    try {
                        (ns.e as Ha_2).c()
                    } catch (e: RemoteException) {
                        D8.j_2.i("#007 Could not call remote method.", e)
                    }
                }
            }
        }
    }

    /**
     * Errors are handled only for ids 0-3: formatError turns the Pb_2 into text, which goes to the
     * holder's reportError. For id 4 the error is dropped without any call.
     */
    override fun c(adError: Pb_2) {
        when (id) {
            0, 1, 2, 3 -> {
                (holder as DelegateHolder).let { th ->
                    val err = adError
                    formatError(err).let { msg ->
                        th.reportError(msg)
                    }
                }
            }
        }
    }

    /**
     * Mirrors a() for the shown event: ids 0-3 call onAdShown with the same payload fields. Any
     * other id calls q instead of c on ns.e.
     */
    override fun e() {
        when (id) {
            0, 1, 2, 3 -> {
                (holder as DelegateHolder).payload.let { payload ->
                    val y = payload as Y_2
                    val tag = y.v
                    val key = y.e
                    val unit = y.i

                    val listener = tag as AdEventListener
                    listener.onAdShown(key as String, unit as AdUnit)
                }
            }
            else -> {
                val target = holder
                (target as j_2).let { adInterface ->
                    val ns = adInterface as Ns
                    B_2.d("#008 Must be called on the main UI thread.")
                    D8.j_2.b("Adapter called onAdOpened.")
                    try {
                        (ns.e as Ha_2).q()
                    } catch (e: RemoteException) {
                        D8.j_2.i("#007 Could not call remote method.", e)
                    }
                }
            }
        }
    }

    /**
     * The adapter argument is not kept. Only the mediation listener is stored, with id 4, so every
     * callback takes its else branch or does nothing.
     */
    constructor(target: AbstractAdViewAdapter, mediationListener: j_2) : this(mediationListener, 4)
}
