/*
 * Suspends the caller until the remote config fetch-and-activate task completes, whatever its
 * outcome.
 */
package app.startup

import app.api.RemoteConfigHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RemoteConfigFetcher {
    suspend operator fun invoke() {
        suspendCoroutine<Unit> { cont ->
            RemoteConfigHelper.remoteConfig.fetchAndActivate().addOnCompleteListener {
                // Resumes on failure as well as success, so startup never waits on a failed fetch.
                cont.resume(Unit)
            }
        }
    }
}
