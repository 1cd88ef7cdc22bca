package valrovia

import android.app.Activity
import ads3.PendingAd

/**
 * Shows a scene's taken ads later on the main handler, when an earlier show is still unfinished.
 */
class ShowTask(
    private val scene: PriorityValroVia,
    private val activity: Activity,
    private val pendingAds: ArrayList<PendingAd>,
) : Runnable {
    override fun run() {
        scene.showAds(activity, pendingAds)
    }
}
