// Stand-in for Google Mobile Ads AppOpenAd (companion a load, b show): every load reports no fill, so none is made.
package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import E8.b_2
import s8.d_2
import s8.i_2

class T5_2 private constructor() {
    @JvmField
    val a = PaidEventHolder()

    @JvmField
    val c = FullScreenCallbackHolder()

    fun b(activity: Activity) {}

    companion object {
        @JvmStatic
        fun a(context: Context, adUnitId: String, adRequest: d_2, loadCallback: b_2<T5_2>) {
            i_2.postNoFill { loadCallback.b(it) }
        }
    }
}
