// Stand-in for the Google Mobile Ads wrapper that hands an OnNativeAdLoadedListener to an AdLoader; no native ad loads here.
package com.google.android.gms.internal.ads

class i9_2(@JvmField val a: Any?, @JvmField val b: Int)
