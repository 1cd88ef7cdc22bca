// Stand-in for Google Mobile Ads OnPaidEventListener: never called here, as no ad is shown.
package adsapi

import com.google.android.gms.internal.ads.cv

interface PaidEventListener {
    fun onPaidEvent(adValue: cv)
}
