/*
 * Asks the server once whether automatic event setup is enabled for this device's advertiser ID,
 * and caches the answer. The request is made only when the feature is enabled, the app settings
 * come back with auto events enabled, and an advertiser ID is present. Otherwise the run ends
 * without touching the cache. A returned value is written into AutoEventSetup.cached together with
 * startTime and then persisted through saveSetting. AutoEventSetup.fetching is set to false both
 * at the end of the try block and in the catch.
 */
package app.analytics.autoevents

import android.os.Bundle
import app.attribution.AttributionProvider
import app.fensatix.FensaTix
import app.network.RequestFactory
import app.settings.AppSettingsManager

/**
 * Fetches whether automatic event setup is enabled and stores the answer together with [startTime].
 */
class AutoEventSetupTask(val startTime: Long) : Runnable {

    override fun run() {
        // When FensaTix marks AutoEventSetup as shielded, the task returns before doing
        // anything.
        if (FensaTix.isShielded(AutoEventSetup::class.java)) {
            return
        }
        try {
            if (AutoEventSetup.feature.isEnabled()) {
                val settings = AppSettingsManager.querySettings(
                    FacebookContext.appId(),
                    false,
                )
                if (settings != null && settings.autoEventsEnabled) {
                    val attributionIdentifiers = AttributionProvider.getIdentifiers(FacebookContext.applicationContext())
                    // advertiserID stays null when there are no identifiers or no ID, and then no
                    // request is sent.
                    val advertiserID =
                        if (attributionIdentifiers != null &&
                            attributionIdentifiers.advertiserId() != null
                        ) {
                            attributionIdentifiers.advertiserId()
                        } else {
                            null
                        }
                    if (advertiserID != null) {
                        val params = Bundle()
                        params.putString("advertiser_id", advertiserID)
                        params.putString("fields", "auto_event_setup_enabled")
                        // The request targets the "app" path and asks only for the
                        // auto_event_setup_enabled field for this advertiser ID.
                        val graphRequest = RequestFactory.newPathRequest(
                            null,
                            "app",
                            null,
                        )
                        graphRequest.parameters = params
                        val response = graphRequest.execute()
                        val graphObject = response.jsonObject
                        // A response without a JSON body leaves the cached value and its timestamp
                        // unchanged.
                        if (graphObject != null) {
                            val cached = AutoEventSetup.cached
                            // A body that lacks the field stores false rather than keeping the old
                            // value.
                            cached.remoteValue = graphObject.optBoolean("auto_event_setup_enabled", false)
                            // The timestamp records when the task was created, not when the
                            // response arrived.
                            cached.timestamp = startTime
                            AutoEventSetup.saveSetting(cached)
                        }
                    }
                }
            }
            AutoEventSetup.fetching.set(false)
        } catch (t: Throwable) {
            // Catching Throwable means errors as well as exceptions clear the flag and are passed
            // to reportCrash.
            AutoEventSetup.fetching.set(false)
            FensaTix.reportCrash(AutoEventSetup::class.java, t)
        }
    }
}
