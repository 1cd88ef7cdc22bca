// Stand-in for Google Mobile Ads AdLoader.Builder (c withNativeAdOptions, b withAdListener, b.N2 forNativeAd, a build) and the AdLoader it builds: every load reports no fill.
package s8

import I8.d_2 as NativeAdOptions
import android.content.Context
import com.google.android.gms.internal.ads.i9_2
import z8.W0_2

class b_2(private val context: Context, private val adUnitId: String) {
    private var adListener: a_2? = null
    private var nativeAdOptions: NativeAdOptions? = null

    /** Takes the native-ad listener (N2). */
    @JvmField
    val b = NativeAdListenerHolder()

    fun c(options: NativeAdOptions): b_2 {
        nativeAdOptions = options
        return this
    }

    fun b(listener: a_2): b_2 {
        adListener = listener
        return this
    }

    fun a(): AdLoader = AdLoader(context, LoadService(adListener))

    class NativeAdListenerHolder {
        var listener: i9_2? = null

        fun N2(listener: i9_2) {
            this.listener = listener
        }
    }

    /** The built loader: a its context, b its load service. */
    class AdLoader(@JvmField val a: Context, @JvmField val b: LoadService)

    /** Y0 loads a request: nothing fills, the ad listener hears a no-fill failure. */
    class LoadService(private val adListener: a_2?) {
        fun Y0(request: W0_2) {
            i_2.postNoFill { adListener?.b(it) }
        }
    }
}
