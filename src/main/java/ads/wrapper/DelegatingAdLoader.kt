package ads.wrapper

import android.app.Activity
import android.os.SystemClock
import ads3.PendingAd
import com.syrovio.adhub.config.AdUnit

/**
 * The oid and ad unit are read from the wrapped loader once, when this wrapper is constructed.
 */
class DelegatingAdLoader(val adLoader: PendingAd) : PendingAd {
    override val oid: String = adLoader.oid
    override val adUnit: AdUnit = adLoader.adUnit

    override fun show(activity: Activity) {
        // The timestamp is read but not used.
        SystemClock.uptimeMillis()
        adLoader.show(activity)
    }
}
