package app.ads

import android.app.Activity
import android.os.SystemClock

import com.syrovio.adhub.config.AdUnit

import valrovia.ValroViaRegistry

abstract class IntervalAd(oid: String) : AdComponent(oid) {

    val offset: Int = 0
    val interval = 1
    var callCount = 0

    /**
     * Returns an ad unit on every [interval]-th call counted from [offset].
     * When an ad is due but none can be loaded, the call is not counted.
     */
    fun nextUnit(activity: Activity): AdUnit? {
        // This keeps the modulo below from dividing by zero.
        if (interval < 1) return null

        // A call is due when callCount minus offset is a non-negative multiple of interval. For
        // example, offset 2 and interval 3 give counts 2, 5 and 8.
        if (callCount - offset < 0 || (callCount - offset) % interval != 0) {
            callCount++
            return null
        }

        val scene = ValroViaRegistry.findScene(oid as String)
        if (scene != null && scene.isSupported(null)) {
            val readyScene = ValroViaRegistry.scenes.firstOrNull { it.isReadyToShow() && it.ready }
            // createdAt is taken as seconds of uptime since startTime, so 30 means 30000 ms.
            if (readyScene == null && SystemClock.uptimeMillis() - scene.startTime >= scene.createdAt * 1000L) {
                val result = scene.createAdUnit(activity) ?: return null
                callCount++
                return result
            }
        }

        return null
    }

    /** Shows the full-screen ad when one is due; returns the unit shown, or null. */
    fun show(activity: Activity): AdUnit? = nextUnit(activity)
}
