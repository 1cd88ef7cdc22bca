// Stand-in for Google Mobile Ads RewardedInterstitialAd (companion a load, b show; a ad unit id): every load reports no fill, so none is made and no reward is granted.
package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import E8.b_2
import app.adevents.AdEventCallback
import s8.d_2
import s8.i_2

class Sc private constructor(@JvmField val a: String) {
    @JvmField
    val b: PaidEventHolder? = null

    @JvmField
    val d = FullScreenCallbackHolder()

    fun b(activity: Activity, rewardListener: AdEventCallback) {}

    companion object {
        @JvmStatic
        fun a(context: Context, adUnitId: String, adRequest: d_2, loadCallback: b_2<Sc>) {
            i_2.postNoFill { loadCallback.b(it) }
        }
    }
}
