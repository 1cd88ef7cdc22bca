package com.syrovio.adhub.config.lowercase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 广告ID
 */
@Keep
@JsonClass(generateAdapter = true)
data class LowerCaseAdId(
    /**
     * 广告类型
     */
    val format: Int?,
    /**
     * 值
     */
    val value: String?,
    /**
     * 优先级
     */
    val priority: Int? = 0,
    /**
     * 参数
     */
    val source: String?,
    /**
     * 上报类型
     */
    val refill: Int? = 0
)
