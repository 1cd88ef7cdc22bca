/*
 * Keeps deprecated event names and per-event deprecated-parameter configs parsed from the fetched
 * settings JSON, and removes events with deprecated names from a caller's list in place.
 * loadDeprecatedEvents fills the state, and filterDeprecatedEvents removes nothing while enabled
 * is false or the name set is empty. Both methods return without effect when FensaTix reports the
 * class shielded, and pass anything they catch to FensaTix.handleThrowable instead of rethrowing.
 */
package app.analytics.events

import app.analytics.autoevents.FacebookContext
import app.fensatix.FensaTix
import common.AnalyticsEvent
import org.json.JSONObject
import settings.CategoryViewHolderFactory
import settings.SettingsFetcher

/**
 * Drops events marked deprecated in the fetched app settings; errors go to FensaTix rather than
 * the caller.
 */
object DeprecatedEventFilter {
    @JvmField
    var enabled = false

    /**
     * Cleared and rebuilt on each load that finds events JSON, with one entry per event key not
     * flagged deprecated.
     */
    @JvmField
    val deprecatedParamConfigs = ArrayList<DeprecatedParamConfig>()
    /**
     * Only added to, never cleared by a load, so names from earlier loads stay in the set.
     */
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AnalyticsEvent>?) {
        if (FensaTix.isShielded(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // A null list throws here; the catch below hands that error to FensaTix. Removing
            // through the iterator avoids ConcurrentModificationException during the traversal.
            val iterator = events!!.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.eventName)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            FensaTix.handleThrowable(DeprecatedEventFilter::class.java, e)
        }
    }

    /**
     * Synchronized so that two loads cannot interleave their clear and add calls on the shared
     * collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (FensaTix.isShielded(this)) {
            return
        }
        try {
            val appId = FacebookContext.applicationId()
            // A null settings result returns early and leaves the previously loaded state
            // untouched.
            val settings = SettingsFetcher.fetchSettings(appId, false) ?: return

            val eventSettings = settings.eventsJson
            // A missing or empty events string skips parsing, so the old configs are kept.
            if (eventSettings != null && eventSettings.length > 0) {
                val eventsJson = JSONObject(eventSettings)
                deprecatedParamConfigs.clear()
                val keys = eventsJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val eventSettingsData = eventsJson.getJSONObject(key) ?: continue
                    // For example, {"old": {"is_deprecated_event": true}, "view":
                    // {"deprecated_param": ["a"]}} adds "old" to the name set and a config for
                    // "view" whose params are parsed from ["a"].
                    if (eventSettingsData.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(key)
                    } else {
                        val deprecatedParamsArray = eventSettingsData.optJSONArray("deprecated_param")
                        // Without a deprecated_param array the config is still added, holding this
                        // empty list.
                        var deprecatedParams:ArrayList<String> = ArrayList<String>()
                        val paramConfig = DeprecatedParamConfig()
                        paramConfig.eventName = key
                        paramConfig.deprecateParams = deprecatedParams
                        if (deprecatedParamsArray != null) {
                            deprecatedParams = CategoryViewHolderFactory.parseParams(deprecatedParamsArray)
                            paramConfig.deprecateParams = deprecatedParams
                        }
                        deprecatedParamConfigs.add(paramConfig)
                    }
                }
            }
        } catch (e: Exception) {
            FensaTix.handleThrowable(this, e)
        } catch (e: Throwable) {
            FensaTix.handleThrowable(this, e)
        }
    }
}
