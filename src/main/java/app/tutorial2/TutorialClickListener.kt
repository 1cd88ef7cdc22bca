package app.tutorial2

import android.view.View
import com.syrovio.emoticon.ui.diy.tutorial.TalleTorDiyTutorialActivity

/**
 * Click listener for the tutorial screen; every action closes the screen.
 */
class TutorialClickListener(
    private val activity: TalleTorDiyTutorialActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            // Every action value ends the screen the same way, so the number passed in never
            // changes the outcome.
            when (action) {
                0 -> {
                    finish()
                }
                else -> {
                    finish()
                }
            }
        }
    }
}
