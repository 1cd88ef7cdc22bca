package app.startup

import android.app.Application
import app.attribution.AttributionRepository
import app.referrer.InstallReferrerFetcher
import app.util.ValueHolder

/**
 * The start-up work of the splash screen: the ad SDK, the install referrer lookup, then the remote
 * config, reporting progress on the way. The navigation event is posted at the end, once the
 * launching intent's items are loaded too.
 */
class ViewModelStartup(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.progress.value = 10
        SdkInitializer(viewModel).invoke()
        val application = viewModel.getApplication<Application>()
        InstallReferrerFetcher(AttributionRepository(application), application).fetch()
        viewModel.progress.value = 50
        RemoteConfigFetcher().invoke()
        viewModel.progress.value = 100
        // The main screen takes the pushed theme or wallpaper when it first shows, so it waits for them.
        viewModel.intentLoaded.await()
        viewModel.navigationState.value = ValueHolder(Unit)
    }
}
