/*
 * Treats an ad as expired once more than 3,000,000 ms (50 minutes) of uptime have passed since
 * construction.
 */
package ads2

import android.os.SystemClock

/**
 * 当前 Ad 是否过期，超过50分钟视为过期。
 */
object AdExpiryCheck : (Ad2) -> Boolean {
    override fun invoke(ad: Ad2): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - ad.loadTimeMillis
        val result = elapsed > 50 * 60 * 1000L
        return result
    }
}
