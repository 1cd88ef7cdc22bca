package app.api

import android.content.Context
import app.util.readAssetText
import com.squareup.moshi.Moshi
import com.syrovio.adhub.config.AdConfig
import com.syrovio.adhub.config.AdId
import com.syrovio.adhub.config.AdPosition
import com.syrovio.adhub.config.AdShare
import com.syrovio.adhub.config.UiOption
import com.syrovio.adhub.config.lowercase.LowerCaseAdConfig
import com.syrovio.adhub.config.lowercase.LowerCaseAdId
import com.syrovio.adhub.config.lowercase.LowerCaseUiOption

/**
 * The ad config is stored as JSON with snake_case keys (the LowerCase* classes); the app works
 * with the camelCase AdConfig classes.
 */
object AdConfigParser {

    private val adapter = Moshi.Builder().build().adapter(LowerCaseAdConfig::class.java)

    /** Null for an empty value or JSON that cannot be read as an ad config. */
    @JvmStatic
    fun parse(json: String): AdConfig? {
        if (json.isEmpty()) return null
        val config = try {
            adapter.fromJson(json)
        } catch (_: Exception) {
            null
        } ?: return null
        return AdConfig(
            adPositions = config.ad_positions?.map { pos ->
                AdPosition(
                    oid = pos.oid,
                    ads = pos.ads?.map { group -> group.map { toAdId(it) } },
                    format = pos.format,
                    count = pos.count,
                    refill = pos.refill,
                    loadStrategy = pos.load_strategy,
                    timeout = pos.timeout,
                    scatterLoading = pos.scatter_loading,
                    showInterval = pos.show_interval,
                    uiOption = toUiOption(pos.ui_option),
                )
            },
            adShares = config.ad_shares?.map { share ->
                AdShare(
                    from = share.from,
                    to = share.to,
                    showInterval = share.show_interval,
                    uiOption = toUiOption(share.ui_option),
                    refill = share.refill,
                )
            },
            adChains = config.ad_chains,
        )
    }

    /** The ad config bundled as the asset ad_config.json; null when it is missing or unreadable. */
    fun loadBundled(context: Context): AdConfig? {
        val json = try {
            readAssetText(context, "ad_config.json")
        } catch (_: Exception) {
            return null
        }
        return parse(json)
    }

    private fun toAdId(id: LowerCaseAdId): AdId =
        AdId(format = id.format, value = id.value, priority = id.priority, source = id.source, refill = id.refill)

    private fun toUiOption(option: LowerCaseUiOption?): UiOption? = option?.let { UiOption(it.layout) }
}
