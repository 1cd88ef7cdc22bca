/*
 * Chooses one request path from the integer type each time show runs, after AbstractAd's own show.
 * Types 0, 2 and 3 call a static a with their matching callback class, type 1 builds a hidden f_2
 * view sized from the screen, and any other value takes the Nc path. Every path reports back to
 * this object through notifyAdLoaded or notifyError via those callbacks.
 */
package app.ads.loader

import android.app.Activity
import android.os.Build
import android.view.View
import app.ads3.AdEventListener
import ads3.AbstractAd
import com.syrovio.adhub.config.AdUnit
import com.google.android.gms.internal.ads.Nc
import com.google.android.gms.internal.ads.Sc
import com.google.android.gms.internal.ads.T5_2
import E8.a_2
import s8.d_2
import s8.e
import s8.f_2

class TypedAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener, val type: Int): AbstractAd(oid, adUnit, adUnitListener) {

    override fun show(activity: Activity) {
        super.show(activity)

        when (type) {
            0 -> {
                val adRequest = d_2()
                val adUnitId = adUnit.value
                val loadCallback = AppOpenLoadCallback(this)
                T5_2.a(activity, adUnitId, adRequest, loadCallback)
            }

            1 -> {
                var adView = f_2(activity.applicationContext)
                val dm = activity.resources.displayMetrics
                val adWidthPixels: Int
                // API 30 and above read the current window bounds; older versions fall back to the
                // display's widthPixels.
                adWidthPixels = if (Build.VERSION.SDK_INT >= 30) {
                    val windowMetrics = activity.windowManager.currentWindowMetrics
                    val bounds = windowMetrics.bounds
                    bounds.width()
                } else {
                    dm.widthPixels
                }
                // Pixels become dp by dividing by density and truncating, e.g. 1080 px at density
                // 2.625 gives 411.
                val adWidthDps = (adWidthPixels / dm.density).toInt()

                val appContext = activity.applicationContext
                val adSize = e.i

                val ctx = if (appContext == null) null else appContext.applicationContext ?: appContext
                val res = ctx?.resources
                val dmx = res?.displayMetrics
                // This is the screen height in dp, or -1 when the context, resources, metrics or
                // configuration is missing; -1 selects the fallback e.k.
                var adDps = if (appContext == null || res == null || dmx == null || res.configuration == null) -1 else Math.round(
                    dmx.heightPixels / dmx.density
                )
                val size = if (adDps == -1) e.k else {
                    val maxAdHeditDps =
                        Math.min(90, Math.round(adDps * 0.15f))
                    var adBannerDefaultFullWidth: Int
                    // Base height by width: above 655 scales 90 per 728; 633 to 655 gives 81; 527
                    // to 632 scales 60 per 468; 433 to 526 gives 68; otherwise it scales 50 per
                    // 320, e.g. 411 gives round(64.22) = 64.
                    adBannerDefaultFullWidth = if (adWidthDps > 655) {
                        Math.round(
                            adWidthDps / 728f * 90f
                        )
                    } else if (adWidthDps > 632) {
                        81
                    } else if (adWidthDps > 526) {
                        Math.round(
                            adWidthDps / 468f * 60f
                        )
                    } else if (adWidthDps > 432) {
                        68
                    } else {
                        Math.round(
                            adWidthDps / 320f * 50f
                        )
                    }
                    // The base is cut to the cap and then raised to at least 50, so 50 wins even
                    // when the cap is smaller, e.g. min(64, 90) = 64, then max(64, 50) = 64,
                    // giving e(411, 64).
                    val adBannerDps = Math.max(
                        Math.min(
                            adBannerDefaultFullWidth, maxAdHeditDps
                        ), 50
                    )
                    e(adWidthDps, adBannerDps)
                }
                // d is set on both the computed size and the e.k fallback.
                size.d = true
                adView.adSize = size
                adView.adUnitId = adUnit.value
                // The view starts GONE, and nothing in this method makes it visible.
                adView.visibility = View.GONE

                // The listener is attached before b is called, so any event from that call reaches
                // BannerAdListener.
                adView.adListener = BannerAdListener(this, adView)

                val adRequest = d_2()
                adView.b(adRequest)
            }

            2 -> {
                val adRequest = d_2()
                a_2.a(
                    activity,
                    adUnit.value,
                    adRequest,
                    InterstitialLoadCallback(this)
                )
            }

            3 -> {
                val adRequest = d_2()
                Sc.a(
                    activity,
                    adUnit.value,
                    adRequest,
                    RewardedInterstitialLoadCallback(this)
                )
            }

            else -> {
                // Every type outside 0 to 3, including negatives, lands here.
                val adRequest = d_2()
                Nc.a(activity, adUnit.value, adRequest, RewardedLoadCallback(this))
            }
        }
    }
}
