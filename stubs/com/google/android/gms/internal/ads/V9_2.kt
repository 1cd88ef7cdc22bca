// Stand-in for the Google Mobile Ads InterstitialAd implementation (c ad manager, d ad unit id); never made, as no load fills.
package com.google.android.gms.internal.ads

import android.app.Activity
import E8.a_2
import adsapi.PaidEventListener
import s8.q_2
import z8.N0_2
import z8.s_2

class V9_2 private constructor(@JvmField val d: String) : a_2() {
    @JvmField
    val c: Manager? = null

    override fun b(activity: Activity) {}

    /** Receives the full-screen callback (u2) and the paid-event listener (d3). */
    class Manager {
        var fullScreenContentCallback: q_2? = null
        var onPaidEventListener: PaidEventListener? = null

        fun u2(callback: s_2) {
            fullScreenContentCallback = callback.a
        }

        fun d3(listener: N0_2) {
            onPaidEventListener = listener.a
        }
    }
}
