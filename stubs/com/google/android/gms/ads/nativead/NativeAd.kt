// Stand-in for Google Mobile Ads NativeAd (headline, body, call to action, paid-event listener): no native ad loads here, so none is ever made.
package com.google.android.gms.ads.nativead

import adsapi.PaidEventListener

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?

    abstract fun setOnPaidEventListener(listener: PaidEventListener?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
