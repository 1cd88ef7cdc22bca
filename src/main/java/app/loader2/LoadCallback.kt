/*
 * Listens to ad state for one load request. When the ad closes, it clears the observed result and
 * tells the owning view model that the request with this oid and requestCode is finished.
 */
package app.loader2

import app.ads3.AdStateListener
import app.preview2.AdPlaceholderViewModel
import com.bumptech.glide.d_2

class LoadCallback(
    owner: AdPlaceholderViewModel,
    val oid: String,
    val requestCode: Int
) : AdStateListener {
    val owner: LoadViewModel = owner

    override fun onAdRequested(message: String) { d_2.logRequest(message) }
    override fun onAdLoadFailed(oid: String) {}
    override fun onAdError(message: String, detail: String) { d_2.logError(message, detail) }
    override fun onAdOpened(oid: String) {}
    override fun onAdClicked(oid: String) {}
    override fun onAdEvent(oid: String, errorMsg: String) {
        // An ad event clears the observed result but does not complete the request.
        owner.resultLiveData.value = null
    }
    override fun onAdClosed(oid: String) {
        owner.resultLiveData.value = null
        val tag = this.oid
        owner.onLoaded(requestCode, tag)
    }
}
