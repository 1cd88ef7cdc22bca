/*
 * Starts an install referrer lookup only when the repository has no referrer stored yet, and hands
 * the result to a ReferrerCallback of kind 0.
 */
package app.referrer

import android.app.Application
import app.attribution.AttributionRepository
import com.android.installreferrer.api.InstallReferrerClient
import g9.ColorItemBinding

class InstallReferrerFetcher(
    private val repository: AttributionRepository,
    private val application: Application,
) {

    suspend fun fetch() {
        val referrer = repository.loadReferrer()
        if (referrer == null) {
            val callback = ReferrerCallback(repository, 0)
            try {
                val referrerClient = InstallReferrerClient.newBuilder(application).build()
                // The client, 23 and the callback are passed to ColorItemBinding, which serves as
                // the connection listener.
                referrerClient.startConnection(
                    ColorItemBinding(referrerClient, 23, callback)
                )
            } catch (e: Exception) {
                // Failures to reach the referrer service are ignored.
            }
        }
    }
}
