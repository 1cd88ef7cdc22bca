/*
 * Handles a click by kind: 0 starts WallpaperMakerChoiceActivity and then reports the launch to
 * LaunchTracker, and any other value shows a FontListDialog in the fragment's child fragment
 * manager.
 */
package app.state

import android.content.Intent
import android.view.View

import com.syrovio.wallpaper.ui.maker.WallpaperMakerChoiceActivity

import app.fonts.FontListDialog
import app.launch.LaunchTracker

class MakerClickListener(val fragment: PackTabsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // requireActivity throws if the fragment is detached when the click arrives.
                val activity = fragment.requireActivity()
                val intent = Intent(activity, WallpaperMakerChoiceActivity::class.java)
                activity.startActivity(intent)
                LaunchTracker.instance.onLaunch(activity)
            }
            else -> {
                val dialog = FontListDialog()
                dialog.show(fragment.childFragmentManager, "recommend")
            }
        }
    }
}
