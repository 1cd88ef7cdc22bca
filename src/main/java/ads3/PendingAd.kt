package ads3

import android.app.Activity
import com.syrovio.adhub.config.AdUnit

/**
 * An ad made for one unit of a scene, not yet shown; [show] starts it on the given activity.
 */
interface PendingAd {
    val oid: String
    val adUnit: AdUnit

    fun show(activity: Activity)
}
