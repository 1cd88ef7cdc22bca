/*
 * When run, skips a finishing activity, reports an oid already cached straight to the view model
 * with its request code, or else asks the registry to show it with a callback holding the same oid
 * and code.
 */
package app.loader2

import android.app.Activity
import app.offline.CacheLookup
import app.preview2.AdPlaceholderViewModel
import valrovia.ValroViaRegistry

/**
 * Shows or delivers a feed ad for an activity (the app role of ContentLoadTask, kind 0).
 */
class AdLoadTask(
    val target: Activity,
    val payload: String,
    val owner: AdPlaceholderViewModel,
    val requestCode: Int,
) : Runnable {

    override fun run() {
        val activity = target
        val viewModel = owner as LoadViewModel
        // A screen that is closing gets neither a result nor an ad.
        if (activity.isFinishing) return
        val oid = payload
        if (CacheLookup.isCached(oid)) {
            viewModel.onLoaded(requestCode, oid)
        } else {
            val callback = LoadCallback(viewModel as AdPlaceholderViewModel, oid, requestCode)
            ValroViaRegistry.tryShow(activity, oid, callback)
        }
    }
}
