package app.startup

import app.util.ValueHolder

/**
 * The start-up work of the splash screen: the ad SDK, then the remote config, reporting progress
 * on the way. The navigation event is posted at the end.
 */
class ViewModelStartup(private val viewModel: SplashViewModel) {
    suspend operator fun invoke() {
        viewModel.progress.value = 10
        SdkInitializer(viewModel).invoke()
        viewModel.progress.value = 50
        RemoteConfigFetcher().invoke()
        viewModel.progress.value = 100
        viewModel.navigationState.value = ValueHolder(Unit)
    }
}
