/*
 * Registers the ad sources with the shared ad stores once per process, then loads the ad config on
 * every call. The one-time block resets the option cache and maps, fills them from an SdkConfig,
 * and hands any sources queued before registration to the new adapters.
 */
package app.startup

import android.app.Application
import app.adoptions.AdOptionsStore
import ads.AdConfigLoader
import app.adsource.PrimaryAdSource
import app.revenue.RevenueTracker
import app.sdk.SdkConfig
import app.ads4.AdFactory

class SdkInitializer(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() {
        val application = viewModel.getApplication<Application>()
        // The ad sources are registered only once per process.
        if (!AdConfigLoader.initialized) {
            // Set before the registration steps, so every later call in this process skips the
            // whole block.
            AdConfigLoader.initialized = true
            val config = SdkConfig(12)
            val source = PrimaryAdSource()
            AdOptionsStore.cache.clear()
            AdOptionsStore.options.clear()
            // With null options the map stays empty after the clear above.
            config.options?.let { AdOptionsStore.options.putAll(it) }
            config.revenueListener?.let { RevenueTracker.listener = it }
            val sources = listOf(source)
            AdFactory.adapters.clear()
            AdFactory.adapters.addAll(sources)
            // Sources queued earlier go to each adapter, then are cleared so they are not handed
            // on twice.
            val pending = AdFactory.sources
            if (pending != null) {
                for (adSource in AdFactory.adapters) {
                    adSource.setSources(pending)
                }
                AdFactory.sources = null
            }
        }
        AdConfigLoader.load(application)
    }
}
