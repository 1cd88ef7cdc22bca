/*
 * Handles clicks for EmoticonListFragment. Kind 0 reloads the fragment's current category through
 * its view model. Any other kind starts TalleTorTemplateActivity and then calls
 * RewardAds.manager.show with the same activity.
 */
package emoticon.list

import android.content.Intent
import android.view.View
import com.syrovio.emoticon.ui.diy.template.TalleTorTemplateActivity
import reward.RewardAds

class ClickListener(val owner: EmoticonListFragment , val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind 0 reloads the list, any other kind opens the template editor
        when (kind) {
            0 -> owner.viewModel.loadEmoticons(owner.category)

            else -> {
                // requireActivity throws if the fragment is no longer attached, so this path runs
                // only while it has a host.
                val activity = owner.requireActivity()
                    owner.startActivity(Intent(activity, TalleTorTemplateActivity::class.java))
                RewardAds.manager.show(activity)
            }
        }
    }
}
