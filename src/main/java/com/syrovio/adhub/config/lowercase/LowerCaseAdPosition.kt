package com.syrovio.adhub.config.lowercase

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 广告位
 */
@Keep
@JsonClass(generateAdapter = true)
data class LowerCaseAdPosition(
    /**
     * 广告位ID
     */
    val oid: String?,
    /**
     * 广告ID列表
     */
    val ads: List<List<LowerCaseAdId>>?,
    /**
     * 广告类型
     */
    val format: Int? = null,
    /**
     * 拉取次数
     */
    val count: Int? = 1,
    /**
     * 上报类型
     */
    val refill: Int? = 0,
    /**
     * 拉取策略
     */
    val load_strategy: Int? = 0,
    /**
     * 超时时长
     */
    val timeout: Long? = 0L,
    /**
     * 分散加载
     */
    val scatter_loading: Int? = 0,
    /**
     * 展示间隔
     */
    val show_interval: Long = 0L,
    /**
     * UI适配
     */
    val ui_option: LowerCaseUiOption? = null
)
