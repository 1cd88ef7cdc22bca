/*
 * Serves as both the activity-result callback and the fragment-result listener for the maker
 * screen, so a success from either source ends it.
 */
package zallerio.maker.support

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import app.ads.NativeAds
import com.syrovio.zallerio.ui.maker.ZalleRioMakerActivity

/**
 * Finishes the maker once an activity or fragment result reports [Activity.RESULT_OK].
 */
class MakerResultCallback(private val activity: ZalleRioMakerActivity) :
    ActivityResultCallback<ActivityResult>, FragmentResultListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.finish()
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // The code is read from the bundle's "result" int. A missing key reads as 0, which is not
        // RESULT_OK, so nothing happens. Only this path shows an interstitial before finishing.
        if (bundle.getInt("result") == Activity.RESULT_OK) {
            NativeAds.manager.showInterstitial(activity)
            activity.finish()
        }
    }
}
