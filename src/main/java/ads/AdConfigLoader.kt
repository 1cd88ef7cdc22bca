/*
 * Rebuilds the ad scene list in ValroViaRegistry from the ad config that WallpaperRepository
 * returns, then hands per-oid UiOption entries to AdFactory. Positions become prioritized scenes,
 * shares wrap an existing scene under a new oid, and chains group several scenes into one wrapper.
 * Later steps only see scenes added by earlier ones, so that order matters. load runs this once on
 * the IO dispatcher, and any pendingCallback runs after each rebuild and is then cleared.
 */
package ads

import android.app.Application
import app.ads4.AdFactory
import app.ads.loading.DelayedLoadPolicy
import app.ads.loading.LoadPolicy
import app.ads.loading.LoadStrategy
import app.wallpaper.WallpaperRepository
import valrovia.ValroViaRegistry
import valrovia.ValroViaWrapper
import valrovia.AdSession
import valrovia.PriorityValroVia
import com.syrovio.adhub.config.AdConfig
import com.syrovio.adhub.config.AdPosition
import com.syrovio.adhub.config.AdUnit
import com.syrovio.adhub.config.UiOption
import adformat.FormatSets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 刷新广告配置并重建广告场景，初始化只执行一次。
 */
object AdConfigLoader {
    /** Set once the start-up has registered the ad sources. */
    @Volatile var initialized = false
    @Volatile var initStarted = false
    var currentConfig: AdConfig? = null
    var pendingCallback: (() -> Unit)? = null

    /** The config the scenes were last built from; null before the first load. */
    val config: AdConfig?
        get() = currentConfig

    /**
     * An unchanged config returns early, but a null config while none is stored still resets and
     * empties the scenes and runs the callback.
     */
    suspend fun applyAdConfig(app: Application) {
        val config = WallpaperRepository.loadAdConfig(app)
        // 配置没变就跳过，避免不必要的重建
        if (currentConfig != null && currentConfig == config) return
        currentConfig = config
        val scenes = ValroViaRegistry.scenes
        // Old scenes are reset before they are dropped from the shared registry list.
        scenes.forEach { it.reset() }
        scenes.clear()
        if (config != null && !config.adPositions.isNullOrEmpty()) {
            val primaryScenes = mutableListOf<AdSession>()
            config.adPositions?.forEach { pos ->
                val scene = pos?.let { createSceneFromPosition(it) }
                scene?.let { primaryScenes.add(it) }
            }
            // A share is skipped if it has no from oid or if its to oid matches no scene built so
            // far; because earlier wrappers are searched too, a share can target an earlier share.
            config.adShares?.forEach { share ->
                val newOid = share.from ?: return@forEach
                val target = primaryScenes.find { it.oid == share.to }
                if (target != null) {
                    primaryScenes.add(ValroViaWrapper(
                        oid = newOid,
                        createdAt = share.showInterval,
                        delegate = target,
                        fullscreen = target.isReadyToShow(),
                        initialized = share.refill == 1,
                    ))
                }
            }
            // 链：把多个场景组合成一个，成员的 isReadyToShow() 必须一致
            config.adChains?.forEach { (chainOid, memberOids) ->
                val members = memberOids.mapNotNull { oid ->
                    primaryScenes.firstOrNull { it.oid == oid }
                }
                // Missing member oids are dropped; the chain is built only if all found members
                // agree on isReadyToShow(), so members A(true) and B(false) produce no chain.
                if (members.isNotEmpty() && members.all { it.isReadyToShow() == members.first().isReadyToShow() }) {
                    primaryScenes.add(ValroViaWrapper(
                        oid = chainOid,
                        chain = ArrayList(members),
                        fullscreen = members.first().isReadyToShow(),
                    ))
                }
            }
            scenes.addAll(primaryScenes)
        }
        // Sources are pushed even when no scenes were built, so a config without positions or
        // shares sends an empty map.
        val sources = extractSources(config)
        if (sources != null) {
            val factory = AdFactory
            // With no adapters yet, the map is stored on the factory; otherwise each existing
            // adapter receives it.
            if (factory.adapters.isEmpty()) {
                factory.sources = sources
            } else {
                factory.adapters.forEach { it.setSources(sources) }
            }
        }
        // 执行等待中的回调，然后清除
        val cb = pendingCallback
        cb?.invoke()
        pendingCallback = null
    }

    /**
     * initStarted is set before the work starts, so every later call returns at once, whatever
     * happened on the first call.
     */
    suspend fun load(app: Application) {
        if (initStarted) return
        initStarted = true
        withContext(Dispatchers.IO) {
            applyAdConfig(app)
        }
    }

    /**
     * Returns null when the position oid is blank or no tier keeps a valid unit; each tier is
     * sorted by descending priority.
     */
    private fun createSceneFromPosition(pos: AdPosition): PriorityValroVia? {
        // 每个层级构建成一个候选组
        val adGroups = pos.ads?.mapNotNull { group ->
            group?.mapNotNull { item ->
                if (item == null) return@mapNotNull null
                // An item's own format overrides the position's format, and an item missing
                // source, format, priority or value is dropped.
                val format = item.format ?: pos.format
                val source = item.source
                val priority = item.priority
                val oid = item.value
                if (source.isNullOrBlank() || format == null || priority == null || oid.isNullOrBlank()) return@mapNotNull null
                AdUnit(
                    source = source,
                    format = format,
                    priority = priority,
                    value = oid,
                    refill = item.refill == 1,
                )
            }
        }?.filter { it.isNotEmpty() } ?: return null
        val posOid = pos.oid
        if (posOid.isNullOrBlank() || adGroups.isEmpty()) return null
        if (adGroups.any { it.isEmpty() }) return null
        // 组内按优先级排序
        val sortedGroups = adGroups.map { group ->
            group.sortedByDescending { it.priority }
        }
        val timeout = pos.timeout
        // Strategy 2 needs a positive timeout, so 2 with a timeout of 0 falls through to BLOCKING;
        // 1 is PASSTHROUGH and any other value is BLOCKING.
        val policy: LoadPolicy = when {
            pos.loadStrategy == 2 && timeout != null && timeout > 0 -> DelayedLoadPolicy(timeout)
            pos.loadStrategy == 1 -> LoadStrategy.PASSTHROUGH
            else -> LoadStrategy.BLOCKING
        }
        // A count that is null, 0 or negative gives capacity 1; fullscreen depends on the format
        // of the top-priority unit in the first tier.
        return PriorityValroVia(
            oid = posOid, createdAt = pos.showInterval, adUnitsList = ArrayList(sortedGroups),
            reuseCached = pos.refill == 1, capacity = maxOf(pos.count ?: 1, 1),
            loadStrategy = policy, fullscreen = FormatSets.appOpenFormats.contains(sortedGroups.first().first().format), delayed = pos.scatterLoading == 1,
        )
    }


    /**
     * Share entries are written after position entries, so a share whose from equals a position
     * oid replaces that position's UiOption.
     */
    private fun extractSources(config: AdConfig?): Map<String, UiOption>? {
        if (config == null) return null
        val map = mutableMapOf<String, UiOption>()
        config.adPositions?.forEach { pos -> pos?.oid?.let { oid -> pos.uiOption?.let { map[oid] = it } } }
        config.adShares?.forEach { share -> share.from?.let { key -> share.uiOption?.let { map[key] = it } } }
        return map
    }

}
