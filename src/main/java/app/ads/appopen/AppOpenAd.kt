/*
 * Wraps IntervalAd for the shared app open ad and skips showing it when a scene registered under
 * its id is ready.
 */
package app.ads.appopen

import android.app.Activity
import app.ads.IntervalAd
import app.ads3.AdStateListener
import valrovia.ValroViaRegistry

class AppOpenAd(oid: String) : IntervalAd(oid) {

    override fun show(activity: Activity, listener: AdStateListener?) {
        val scene = ValroViaRegistry.findScene(oid as String)
        // A missing scene counts as not ready.
        if (scene?.ready == true) {
            return
        }
        super.show(activity, listener)
    }

    companion object {
        @JvmField
        val instance = AppOpenAd("app_open")
    }
}
