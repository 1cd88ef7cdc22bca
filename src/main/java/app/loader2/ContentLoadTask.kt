/*
 * Runs one of two deferred jobs, chosen by kind. Kind 0 checks whether an ad identifier is already
 * cached for a still-open activity. If it is, the view model is told at once; if not, the
 * identifier goes to ValroViaRegistry with a LoadCallback. Kind 1 drives a connectivity attempt
 * for a dialog and then runs the supplied Runnable. The constructor sets the fields once, and
 * run() reads them back by casting, so each field's real type depends on kind.
 */
package app.loader2

import valrovia.ValroViaRegistry
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.offline.CacheLookup
import app.preview2.AdPlaceholderViewModel
import connectivity.ConnectAttempt
import connectivity.ConnectivityHost
import dialog.TextInputDialog
import guard.ClientException
import storage.GuardedClient

// The constructor used decides which task run() performs.
class ContentLoadTask : Runnable {

    /**
     * 0 for the activity and ad path set by the first constructor, 1 for the connectivity path;
     * run() sends any value other than 0 to the connectivity branch.
     */
    val kind: Int
    val target: Any
    val payload: Any
    val owner: Any
    val requestCode: Int

    constructor(target: Activity, payload: String, owner: AdPlaceholderViewModel, requestCode: Int) {
        kind = 0; this.target = target; this.payload = payload
        this.owner = owner; this.requestCode = requestCode
    }

    constructor(host: ConnectivityHost, payload: TextInputDialog, requestCode: Int, owner: Runnable) {
        kind = 1; this.target = host; this.payload = payload
        this.requestCode = requestCode; this.owner = owner
    }

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                val viewModel = owner as LoadViewModel
                // A finishing activity gets neither a result nor an ad; the task just stops.
                if (activity.isFinishing) return
                val oid = payload as String
                // A cached identifier skips the ad display and reports completion right away with
                // the same requestCode.
                if (CacheLookup.isCached(oid)) {
                    viewModel.onLoaded(requestCode, oid)
                } else {
                    val callback = LoadCallback(viewModel as AdPlaceholderViewModel, oid, requestCode)
                    // LoadCallback calls onLoaded only when the ad is closed, so the result is
                    // delivered after the ad rather than now.
                    ValroViaRegistry.tryShow(activity, oid, callback)
                }
            }
            else -> {
                val dialog = payload as TextInputDialog
                val attempt = requestCode
                val callback = owner as Runnable
                val host = target as ConnectivityHost
                val client = host.client
                // The first guarded call runs before the network check; a ClientException from it
                // or from the later guarded call goes to the failure handler.
                try {
                    (client as GuardedClient).runGuarded(com.google.firebase.messaging.i_2(host.store, 9))
                    val activeNetworkInfo: NetworkInfo? = (host.context.getSystemService(
                        Context.CONNECTIVITY_SERVICE
                    ) as ConnectivityManager).activeNetworkInfo
                    // Only an active, connected network connects directly; otherwise the attempt
                    // is wrapped in ConnectAttempt and run through the guarded client.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        host.connect(dialog, attempt)
                        return
                    }
                    (client as GuardedClient).runGuarded(ConnectAttempt(host, dialog, attempt))
                } catch (e: ClientException) {
                    // The failure handler receives the next attempt number, so attempt 2 is passed
                    // on as 3.
                    host.failureHandler.onFailure(dialog, attempt + 1, false)
                } finally {
                    // Runs on every exit from the try block, including the early return after
                    // connect and the exception path.
                    callback.run()
                }
            }
        }
    }
}
