package valrovia

import android.app.Activity
import ads3.PendingAd

/** Shows one ad of a delayed scene on the main handler, after the first one was shown inline. */
class PostShowTask(
    private val ad: PendingAd,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        ad.show(activity)
    }
}
