package ads3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.ads3.AdEventListener
import app.background.BackgroundTask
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
        // Posting means show can be called from any thread. The task runs later on the main
        // thread, not inside show.
        mainHandler.post(BackgroundTask(this, 12))
    }
}
