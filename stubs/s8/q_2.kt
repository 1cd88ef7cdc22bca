// Stand-in for Google Mobile Ads FullScreenContentCallback (a onAdDismissedFullScreenContent, e onAdShowedFullScreenContent, c onAdFailedToShowFullScreenContent).
package s8

import com.google.android.gms.internal.ads.Pb_2

abstract class q_2 {
    open fun a() {}

    open fun c(adError: Pb_2) {}

    open fun e() {}
}
