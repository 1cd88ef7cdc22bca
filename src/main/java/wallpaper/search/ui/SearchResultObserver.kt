/*
 * Observer for the search screen's state streams, one instance per type, each writing straight
 * into the activity's views or adapter. The value is cast before use, so a value of the wrong kind
 * for the type throws ClassCastException.
 */
package wallpaper.search.ui

import androidx.appcompat.widget.LinearLayoutCompat
import app.search.SearchNavigation
import app.ui.binding.SearchListBinding
import com.syrovio.wallpaper.ui.search.SearchActivity

/**
 * Type 0 ignores the value, shows the search screen's full-screen ad when one is due and then
 * finishes the activity. Type
 * 1 expects a List. Any other type expects a Boolean for the loading indicator.
 */
class SearchResultObserver(activity: SearchActivity, type: Int) : Function1<Any?, Unit> {

    val activity = activity
    val type = type

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val ad = SearchNavigation.instance
                ad.show(activity)
                // finish is called right after show, whatever show does with the ad.
                activity.finish()
            }

            1 -> {
                val b = value as List<*>
                val searchActivity = activity
                val adapter = searchActivity.adapter
                adapter.submitList(b)
                val binding = activity.binding as SearchListBinding
                val footer = binding.footer
                val linearLayoutCompat = footer.root as LinearLayoutCompat
                // The empty-results footer follows the list: an empty list shows it (0), and a
                // list with items hides it (8). The list is submitted first, so the adapter and
                // the footer change in the same call.
                val emptyListResult = b.isEmpty()
                val visibility = if (emptyListResult) {
                    0
                } else {
                    8
                }
                linearLayoutCompat.visibility = visibility
            }

            else -> {
                val b2 = value as Boolean
                val shouldShowLoading = b2
                val binding = activity.binding as SearchListBinding
                val progresscontainer = binding.progress
                val frame2 = progresscontainer
                val isVisible = shouldShowLoading
                val visibility = if (isVisible) {
                    0
                } else {
                    8
                }
                // The progress container is shown for true and hidden for false, without touching
                // the list or the footer.
                frame2.visibility = visibility
            }
        }
    }

}
