package com.syrovio.adhub.config.lowercase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 广告配置总类
 */
@Keep
@JsonClass(generateAdapter = true)
data class LowerCaseAdConfig(
    /**
     * 广告位
     */
    val ad_positions: List<LowerCaseAdPosition>?,
    /**
     * 广告分身
     */
    val ad_shares: List<LowerCaseAdShare>? = null,
    /**
     * 广告链
     */
    val ad_chains: Map<String, List<String>>? = null,
)
