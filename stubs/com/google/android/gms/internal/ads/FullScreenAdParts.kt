// Stand-in for the parts the Google Mobile Ads full-screen ads keep: their FullScreenContentCallback and OnPaidEventListener.
package com.google.android.gms.internal.ads

import adsapi.PaidEventListener
import s8.q_2
import z8.N0_2

/** Holds the full-screen content callback of an ad (d). */
class FullScreenCallbackHolder {
    @JvmField
    var d: q_2? = null
}

/** Takes the paid-event listener of an ad (E2 for app open ads, K0 for rewarded ones). */
class PaidEventHolder {
    var onPaidEventListener: PaidEventListener? = null

    fun E2(listener: N0_2) {
        onPaidEventListener = listener.a
    }

    fun K0(listener: N0_2) {
        onPaidEventListener = listener.a
    }
}
