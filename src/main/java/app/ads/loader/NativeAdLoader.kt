/*
 * Starts a native ad request each time show runs, after AbstractAd's own show. Without a
 * NativeAdViewFactory it reports an error and stops. Otherwise it fills option objects, attaches
 * BannerErrorListener for failures and a listener that wraps each loaded NativeAd, then issues the
 * request. A RemoteException while adding the listener is only logged, while one during load is
 * also reported through notifyError.
 */
package app.ads.loader

import ads3.AbstractAd
import android.app.Activity
import android.os.RemoteException
import app.ads.nativead.NativeAdViewFactory
import app.ads3.AdEventListener
import com.google.android.gms.ads.nativead.NativeAd
import app.options.VideoOptionsBuilder
import com.syrovio.adhub.config.AdUnit
import com.google.android.gms.internal.ads.bH
import com.google.android.gms.internal.ads.i9_2
import D8.j_2
import I8.d_2
import s8.b_2
import z8.W0_2
import z8.x0_2
import z8.y0_2

class NativeAdLoader(oid: String, adUnit: AdUnit, adUnitListener: AdEventListener, val options: NativeAdViewFactory?): AbstractAd(oid, adUnit, adUnitListener) {

    override fun show(activity: Activity) {
        super.show(activity)

        // options is only null-checked in this method; the factory itself is not used here.
        if (options == null) {
            notifyError("options must be configured")

        } else {
            val builder = b_2(activity, adUnit.value)
            // The builder only supplies startMuted, set to false here and copied into the bH
            // object below.
            val videoOptionsBuilder = VideoOptionsBuilder(8).apply {
                startMuted = false
            }
            val videoOptions = bH()
            videoOptions.a = videoOptionsBuilder.startMuted
            videoOptions.b = false
            videoOptions.c = false
            val nativeOptionsBuilder = d_2()
            nativeOptionsBuilder.e = videoOptions
            nativeOptionsBuilder.a = false
            nativeOptionsBuilder.b = 0
            nativeOptionsBuilder.c = false
            nativeOptionsBuilder.d = 1
            val ress = d_2(nativeOptionsBuilder)
            builder.c(ress)
            builder.b(BannerErrorListener(this))
            // Each loaded NativeAd is wrapped with this loader's oid and adUnit before
            // notifyAdLoaded.
            val adForwardingListener = NativeAd.OnNativeAdLoadedListener { notifyAdLoaded(NativeAdItem(it, oid, adUnit)) }
            try {
                // If this throws, the failure is only logged and the request below is still built
                // and started.
                builder.b.N2(i9_2(adForwardingListener, 1))
            } catch (e: RemoteException) {
                j_2.h("Failed to add google native ad listener", e)
            }
            val adLoader = builder.a()
            val requestConfigBuilder = x0_2().apply {
                this.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            val requestConfig = y0_2(requestConfigBuilder)
            val context = adLoader.a
            // A RemoteException during load is logged and reported through notifyError.
            try {
                adLoader.b.Y0(W0_2.a(context, requestConfig))
            } catch (e: RemoteException) {
                j_2.e("Failed to load ad.", e)
                notifyError("Failed to load ad.")
            }
        }
    }
}
