/*
 * Decides whether a loaded ad unit may go ahead. reset records the time and schedules onTimeout on
 * the main looper after timeoutMillis, and a canLoad call that passes cancels that pending
 * callback.
 */
package app.ads.loading

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.syrovio.adhub.config.AdUnit

class DelayedLoadPolicy(val timeoutMillis: Long) : LoadPolicy {
    var onTimeout: (() -> Unit)? = null
    var lastLoadTime = 0L
    val handler = Handler(Looper.getMainLooper())
    val timeoutTask = Runnable {
        onTimeout?.invoke()
    }


    override fun canLoad(
        loadedAdUnit: AdUnit,
        loadingAdUnits: ArrayList<AdUnit>
    ): Boolean {
        // Passes once timeoutMillis has elapsed since the last reset, or earlier when every
        // loading unit has lower priority; an empty list always passes.
        val canLoad = (SystemClock.elapsedRealtime() - lastLoadTime) >= timeoutMillis ||
                loadingAdUnits.all { it.priority < loadedAdUnit.priority }
        if (canLoad) {
            handler.removeCallbacks(timeoutTask)
        }
        return canLoad
    }


    override fun reset() {
        lastLoadTime = SystemClock.elapsedRealtime()
        handler.removeCallbacks(timeoutTask)
        handler.postDelayed(timeoutTask, timeoutMillis)
    }
}
