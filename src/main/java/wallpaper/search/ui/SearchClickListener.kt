/*
 * Click listener whose behavior is fixed by type. Type 0 sends a back press through the activity's
 * dispatcher, so enabled back callbacks get it before the default handling. Any other value clears
 * the search input.
 */
package wallpaper.search.ui

import android.view.View
import app.ui.binding.SearchListBinding
import com.syrovio.wallpaper.ui.search.SearchActivity

class SearchClickListener(activity: SearchActivity, type: Int) : View.OnClickListener {

    val activity = activity
    val type = type

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val searchActivity = activity
                val dispatcher = searchActivity.onBackPressedDispatcher
                dispatcher.onBackPressed()
            }

            else -> {
                val searchActivity = activity
                val binding = searchActivity.binding as SearchListBinding
                val searchInput = binding.searchInput
                val editText = searchInput
                val text = editText.text
                // The existing text is cleared in place, leaving the input empty.
                if (text != null) {
                    text.clear()
                }
            }
        }
    }

}
