/*
 * Finishes the tutorial activity on click; index picks a branch, but each branch only calls
 * finish.
 */
package app.tutorial

import android.view.View
import com.syrovio.zallerio.ui.tutorial.ZalleRioDiyTutorialActivity

public class TutorialCloseListener(
    val activity: ZalleRioDiyTutorialActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (index != 0) {
            activity.finish()
            return
        }
        activity.finish()
    }
}
