/*
 * Sends each error, formatted, to the owning NativeAdLoader's notifyError; no other event is
 * handled here.
 */
package app.ads.loader

import s8.a_2
import s8.i_2

class BannerErrorListener(val loader: NativeAdLoader): a_2() {
    override fun b(adError: i_2) {
        val errorMsg = formatErrorDetails(adError)
        loader.notifyError(errorMsg)
    }
}
