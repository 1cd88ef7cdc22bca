package com.syrovio.adhub.config.lowercase

import androidx.annotation.Keep
import fb.m_2

/**
 * 广告配置总类
 */
@Keep
@m_2(generateAdapter = true)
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
