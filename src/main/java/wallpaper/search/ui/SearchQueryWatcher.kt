package wallpaper.search.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.binding.SearchListBinding
import app.util.AppCoroutineScope
import com.syrovio.wallpaper.ui.search.SearchActivity
import kotlinx.coroutines.launch

/**
 * The search field's watcher: the clear icon shows while there is text, and each change searches
 * the query or, once the field is empty, shows the first results again.
 */
class SearchQueryWatcher(private val owner: SearchActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        owner.run {
            (binding as SearchListBinding).actionIcon.visibility =
                if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE

            val query = s?.toString()
            viewModel.run {
                // A non-empty query searches on the background dispatcher. An empty one
                // restores initialResults, or an empty list when those are null.
                if (!query.isNullOrEmpty()) {
                    viewModelScope.launch(AppCoroutineScope.dispatcher) { search(query) }
                } else {
                    val list = initialResults ?: emptyList()
                    results.value = list
                }
            }
        }
    }
}
