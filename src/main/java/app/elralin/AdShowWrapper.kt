/*
 * Wraps one loaded full-screen ad and shows it with a callback relay and a paid-event listener
 * attached. Each secondary constructor records the ad's type as adType: 0 for T5_2, 1 for a_2, 2
 * for Sc, and 3 for Nc. show() builds an AdEventRelay whose id equals adType. It then hooks the
 * relay and a PaidEventLogger into the ad, then calls the ad's b method. The hook-up steps must
 * come before b, so events raised while showing reach the relay.
 */
package app.elralin

import D8.j_2
import E8.a_2
import android.app.Activity
import android.os.RemoteException
import app.adunit.AdLoadListener
import app.measurement.DelegateHolder
import com.syrovio.adhub.config.AdUnit
import com.google.android.gms.internal.ads.Nc
import com.google.android.gms.internal.ads.Sc
import com.google.android.gms.internal.ads.T5_2
import com.google.android.gms.internal.ads.V9_2
import ads2.Ad2
import z8.N0_2
import z8.s_2

/**
 * Only the secondary constructors set adHolder. The primary one leaves it null and adType at 0.
 */
class AdShowWrapper(val wrappedAd: Any, oid: String, adUnit: AdUnit) : Ad2(oid, adUnit) {
    /**
     * adType picks the branch in show() and is passed on unchanged as the relay id there.
     */
    var adType: Int = 0
    var adHolder: Any? = null

    constructor(interstitialAd: a_2, oid: String, adUnit: AdUnit) : this(interstitialAd as Any, oid, adUnit) {
        adType = 1
        adHolder = interstitialAd
    }

    constructor(appOpenAd: T5_2, oid: String, adUnit: AdUnit) : this(appOpenAd as Any, oid, adUnit) {
        adType = 0
        adHolder = appOpenAd
    }

    constructor(rewardedAd: Nc, oid: String, adUnit: AdUnit) : this(rewardedAd as Any, oid, adUnit) {
        adType = 3
        adHolder = rewardedAd
    }

    constructor(rewardedInterstitialAd: Sc, oid: String, adUnit: AdUnit) : this(rewardedInterstitialAd as Any, oid, adUnit) {
        adType = 2
        adHolder = rewardedInterstitialAd
    }

    fun show(activity: Activity, oidShow: String, callback: DelegateHolder) {
        when (adType) {
            0 -> {
                // For T5_2 the relay is assigned straight into ad.c.d, with no remote call. Only
                // the paid listener goes through the try block.
                val eventRelay = AdEventRelay(callback, 0)
                val ad = adHolder as T5_2
                ad.c.d = eventRelay

                val listener = PaidEventLogger(oid, adUnit.value)
                // Each remote call has its own try. If registering the paid listener throws
                // RemoteException, ad.b(activity) still runs and the ad is shown without it.
                try {
                    ad.a.E2(N0_2(listener))
                } catch (e: RemoteException) {
                    j_2.i("#007 Could not call remote method.", e)
                }

                ad.b(activity)
            }
            1 -> {
                val eventRelay = AdEventRelay(callback, 1)
                val ad = adHolder as a_2
                val wrapper = ad as V9_2

                try {
                    // For a_2 both the relay and the paid listener go through wrapper.c. When c is
                    // null, both safe calls skip registration, yet ad.b(activity) still shows the
                    // ad.
                    wrapper.c?.u2(s_2(eventRelay))
                } catch (e: RemoteException) {
                    j_2.i("#007 Could not call remote method.", e)
                }

                val listener = PaidEventLogger(oid, adUnit.value)
                try {
                    wrapper.c?.d3(N0_2(listener))
                } catch (e: RemoteException) {
                    j_2.i("#007 Could not call remote method.", e)
                }

                ad.b(activity)
            }
            2 -> {
                val eventRelay = AdEventRelay(callback, 2)
                val ad = adHolder as Sc
                ad.d.d = eventRelay

                val listener = PaidEventLogger(oid, adUnit.value)
                try {
                    ad.b?.K0(N0_2(listener))
                } catch (e: RemoteException) {
                    j_2.i("#007 Could not call remote method.", e)
                }

                // The two rewarded-style types also pass an AdLoadListener wrapping the same
                // callback, with 0 for Sc and 1 for Nc.
                ad.b(activity, AdLoadListener(callback, 0))
            }
            else -> {
                val eventRelay = AdEventRelay(callback, 3)
                val ad = adHolder as Nc
                ad.d.d = eventRelay

                val listener = PaidEventLogger(oid, adUnit.value)
                try {
                    ad.b?.K0(N0_2(listener))
                } catch (e: RemoteException) {
                    j_2.i("#007 Could not call remote method.", e)
                }

                ad.b(activity, AdLoadListener(callback, 1))
            }
        }
    }
}
