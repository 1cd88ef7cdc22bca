/*
 * Handles two buttons on the template screen: kind 0 reloads templates through the view model, and
 * any other kind opens the DIY tutorial.
 */
package app.talletor

import android.content.Intent
import android.view.View
import com.syrovio.emoticon.ui.diy.template.TalleTorTemplateActivity
import com.syrovio.emoticon.ui.diy.tutorial.TalleTorDiyTutorialActivity

class TemplateClickListener(val activity: TalleTorTemplateActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The reload result replaces the observed template list.
            0 -> activity.viewModel.loadTemplates()
            else -> activity.startActivity(
                Intent(
                    activity,
                    TalleTorDiyTutorialActivity::class.java
                )
            )
        }
    }
}
