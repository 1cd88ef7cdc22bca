package app.startup

import android.app.Application
import app.adoptions.AdOptionsStore
import ads.AdConfigLoader
import app.adsource.PrimaryAdSource
import app.revenue.RevenueTracker
import app.sdk.SdkConfig
import app.sources.AdSources

class SdkInitializer(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() {
        val application = viewModel.getApplication<Application>()
        // The ad sources are registered only once per process.
        if (!AdConfigLoader.initialized) {
            // The flag is set first, so a later call in the process skips registration.
            AdConfigLoader.initialized = true
            val config = SdkConfig(12)
            val source = PrimaryAdSource()
            // Cleared before filling, so only this config's options remain.
            AdOptionsStore.cache.clear()
            AdOptionsStore.options.clear()
            config.options?.let { AdOptionsStore.options.putAll(it) }
            config.revenueListener?.let { RevenueTracker.listener = it }
            val sources = listOf(source)
            AdSources.sources.clear()
            AdSources.sources.addAll(sources)
            val pending = AdSources.pendingOptions
            // Options stored before any source existed are applied now, then dropped so they are
            // not applied again.
            if (pending != null) {
                for (adSource in AdSources.sources) {
                    (adSource as PrimaryAdSource).applyOptions(pending as LinkedHashMap<String, Any>)
                }
                AdSources.pendingOptions = null
            }
        }
        // Runs on every call, even when registration was skipped.
        AdConfigLoader.load(application)
    }
}
