// Stand-in for Google Mobile Ads OnUserEarnedRewardListener (onEvent = onUserEarnedReward); never called here.
package app.adevents

import com.google.android.gms.internal.ads.K7_2

interface AdEventCallback {
    fun onEvent(it: K7_2)
}
