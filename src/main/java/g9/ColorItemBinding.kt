package g9

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/** Reads the install referrer once the client is connected and hands it to [callback]. */
class ColorItemBinding(
    private val client: InstallReferrerClient,
    val kind: Int,
    private val callback: (String) -> Unit,
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                client.installReferrer.installReferrer?.let(callback)
            } catch (e: Exception) {
                // A failed read leaves the referrer unsaved, so the next start tries again.
            }
        }
        try {
            client.endConnection()
        } catch (ignored: Exception) {
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
