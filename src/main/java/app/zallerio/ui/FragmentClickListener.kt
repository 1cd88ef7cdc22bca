/*
 * A single click handler for ZalleRioListFragment, with the action chosen by type. Type 0 opens
 * ZalleRioCategoryActivity and tracks the event, type 1 asks the view model to load again, and any
 * other value shows an alert built from the font_list_failed string.
 */
package app.zallerio.ui

import android.content.Intent
import android.view.View
import app.dialog.AlertDialogFragment
import app.tracking.AnalyticsTracker
import com.syrovio.wallpaper.R
import com.syrovio.zallerio.ui.category.ZalleRioCategoryActivity

class FragmentClickListener(val fragment: ZalleRioListFragment, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the click arrives.
                val activity = fragment.requireActivity()
                val intent = Intent(activity, ZalleRioCategoryActivity::class.java)
                activity.startActivity(intent)
                AnalyticsTracker.instance.track(activity)
            }
            1 -> fragment.viewModel.load()
            else -> {
                val message = fragment.getString(R.string.font_list_failed)
                val dialog = AlertDialogFragment.newAlertDialog(message, "restore_font")
                dialog.show(fragment.childFragmentManager, "restore_cool_font")
            }
        }
    }
}
