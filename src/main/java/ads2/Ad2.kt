/*
 * Base for ads that carry an oid, an AdUnit and the uptime at construction. AdExpiryCheck measures
 * an ad's age from that uptime.
 */
package ads2

import android.os.SystemClock
import com.syrovio.adhub.config.AdUnit

/**
 * 广告基类
 * - [oid]：广告的 oid 标识
 * - [adUnit]：广告配置
 * - [loadTimeMillis]：构造时记录的时间（毫秒），子类无需传入
 */
abstract class Ad2(
    val oid: String,
    val adUnit: AdUnit,
) {
    /** 构造时的 [SystemClock.elapsedRealtime]（毫秒） */
    val loadTimeMillis: Long = SystemClock.elapsedRealtime()

    final override fun toString() = "Ad(oid='$oid', adUnit=$adUnit)"

    /** 传入 delegate 的 oid，默认不做处理 */
    open fun onDelegateSelected(delegateOid: String) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ad2) return false
        // Load time takes part in equality, so two ads with the same oid and adUnit built in
        // different milliseconds are not equal; hashCode mixes in the same three fields.
        return oid == other.oid && adUnit == other.adUnit && loadTimeMillis == other.loadTimeMillis
    }

    override fun hashCode(): Int {
        var result = oid.hashCode()
        result = 31 * result + adUnit.hashCode()
        result = 31 * result + loadTimeMillis.hashCode()
        return result
    }
}
