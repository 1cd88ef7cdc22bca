package ads3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads3.AdEventListener
import com.syrovio.adhub.config.AdUnit

class MainThreadAd(
    val source: String,
    override val oid: String,
    override val adUnit: AdUnit,
    val adUnitListener: AdEventListener
): PendingAd {

    companion object{
        /**
         * One handler on the main looper is shared by all instances.
         */
        @JvmField
        val mainHandler = Handler(Looper.getMainLooper())
    }

    override fun show(activity: Activity) {
        // Posting means show can be called from any thread. The failure is reported later on the
        // main thread, not inside show: no loader serves this unit.
        mainHandler.post { adUnitListener.onAdFailedToLoad(oid, adUnit, "$source: unsupported ad unit") }
    }
}
