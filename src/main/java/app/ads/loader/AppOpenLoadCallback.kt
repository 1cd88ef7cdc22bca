/*
 * Routes a request's outcome back to its TypedAdLoader: an error goes to notifyError as a
 * formatted message, and a delivered T5_2 is wrapped with the loader's oid and adUnit.
 */
package app.ads.loader

import E8.b_2
import app.elralin.AdShowWrapper
import com.google.android.gms.internal.ads.T5_2
import s8.i_2

class AppOpenLoadCallback(val loader: TypedAdLoader): b_2<T5_2>() {
    override fun b(adError: i_2) {
        val errorMsg = formatErrorDetails(adError)
        loader.notifyError(errorMsg)
    }

    override fun d(appOpenAd: T5_2) {
        loader.notifyAdLoaded(AdShowWrapper(appOpenAd, loader.oid, loader.adUnit))
    }
}
