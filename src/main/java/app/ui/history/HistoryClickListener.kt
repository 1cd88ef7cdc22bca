/*
 * Handles clicks on the history screen; the action is fixed by the clickType given at
 * construction. HOME triggers back navigation and SETTING opens the settings screen. Any other
 * value treats the clicked view as a tab: it switches the shown fragment, then updates the tab
 * selection.
 */
package app.ui.history

import android.content.Intent
import android.view.View
import com.syrovio.wallpaper.ui.history.HistoryActivity
import com.syrovio.wallpaper.ui.setting.SettingsActivity

class HistoryClickListener(
    private val activity: HistoryActivity,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * These are the only clickType values with their own action; any other integer selects the tab
     * handling below.
     */
    companion object {
        const val HOME = 0
        const val SETTING = 1
    }

    override fun onClick(v: View) {
        when (clickType) {
            HOME -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            SETTING -> {
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }

            else -> {
                when {
                    // View does not override equals, so == here compares references with the
                    // binding's tab views.
                    v == activity.binding.messageView.v -> {
                        activity.switchFragment(activity.keyboardListFragment, "keyboard")
                    }

                    v == activity.binding.messageView.w -> {
                        activity.switchFragment(activity.wallpaperListFragment, "wallpaper")
                    }

                    else -> {
                        // Any view that is neither the keyboard nor the wallpaper tab opens the font tab.
                        activity.switchFragment(activity.fontPagerFragment, "font")
                    }
                }

                // Runs after each of the three switches, the font fallback included, with the
                // clicked view.
                activity.updateTabSelection(v)
            }
        }
    }


}
