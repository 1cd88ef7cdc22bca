/*
 * Receives a referrer string and launches its handling in the repository's scope with
 * LoaderDefaults.exceptionHandler, so invoke returns before the handling ends.
 */
package app.referrer

import app.attribution.AttributionRepository
import app.attribution.InstallReferrerHandler
import app.attribution.NetworkHandler
import app.loader.LoaderDefaults
import kotlinx.coroutines.launch

class ReferrerCallback(
    private val repository: AttributionRepository,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(referrer: String) {
        // Kind 0 goes to InstallReferrerHandler, and every other kind goes to NetworkHandler.
        when (kind) {
            0 -> {
                repository.scope.launch(LoaderDefaults.exceptionHandler) {
                    InstallReferrerHandler(repository, referrer).handle()
                }
            }
            else -> {
                repository.scope.launch(LoaderDefaults.exceptionHandler) {
                    NetworkHandler(repository, referrer).handle()
                }
            }
        }
    }
}
