/*
 * Handles taps in MainActivity by the constructor's type code: 0 opens the history screen, 1
 * switches the visible tab, and any other code opens search. The tab case compares the tapped view
 * with views held in the activity's binding, so that binding must be set before a tap arrives.
 */
package app.main

import android.content.Intent
import android.view.View
import app.ui.binding.CardFrameBinding
import app.history.HistoryNavigation
import app.search.SearchNavigation
import com.syrovio.wallpaper.ui.MainActivity
import com.syrovio.wallpaper.ui.history.HistoryActivity
import com.syrovio.wallpaper.ui.search.SearchActivity

/**
 * Click handler for MainActivity; [type] selects the action.
 */
class MainClickListener(
    val activity: MainActivity,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            when (type) {
                0 -> {
                    startActivity(
                        Intent(
                            this,
                            HistoryActivity::class.java
                        )
                    )
                    // Called right after the start request, on the same activity, in the same way
                    // the search case calls SearchNavigation.
                    HistoryNavigation.instance.onOpened(this)
                }

                1 -> {
                    // Pick the page for the tapped tab; any other view opens wallpapers
                    val (fragment, tag) = when {
                        // Views are compared by equality, so a tap from any view other than these
                        // three lands in the else branch, and binding!! throws if the binding is
                        // still null.
                        v == (binding!! as CardFrameBinding).innerView.zalleRioTV -> fontPagerFragment to "font"
                        v == (binding!! as CardFrameBinding).innerView.keyboardTV -> keyboardPageFragment to "keyboard"
                        v == (binding!! as CardFrameBinding).innerView.diyFL -> diyHomeFragment to "diy"
                        else -> wallpaperPagerFragment to "wallpaper"
                    }
                    showFragment(fragment, tag)
                    // v!! throws if the listener is called with a null view, after the fragment
                    // has already been shown.
                    updateTabSelection(v!!)
                }

                else -> {
                    startActivity(
                        Intent(
                            this,
                            SearchActivity::class.java
                        )
                    )
                    SearchNavigation.instance.onOpened(this)
                }
            }
        }
    }
}
