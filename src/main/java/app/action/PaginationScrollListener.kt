package app.action

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingFragment
import app.keyboard.themelist.ThemeListFragment
import kotlinx.coroutines.launch

/**
 * Requests the next page once the last visible item reaches the end of the list.
 * [type] selects the fragment kind: 0 for [PagedListFragment], anything else for [ThemeListFragment].
 */
class PaginationScrollListener(
    private val fragment: BindingFragment<*>,
    private val layoutManager: LinearLayoutManager,
    private val type: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    /**
     * Only this callback checks for the next page; onScrolled does nothing.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            0 -> {
                // This cast throws if type 0 is paired with any fragment other than
                // PagedListFragment; any other type expects a ThemeListFragment.
                val pagedFragment = fragment as PagedListFragment
                if (!pagedFragment.isAdded) return
                // The load is posted to the root view, so it runs on a later main-thread pass
                // instead of inside this callback.
                if (layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount) {
                    pagedFragment.binding.root.post {
                        val model = pagedFragment.viewModel
                        model.viewModelScope.launch(model.exceptionHandler) { model.nextPageLoader() }
                    }
                }
            }

            else -> {
                val themeFragment = fragment as ThemeListFragment
                if (!themeFragment.isAdded) return
                if (layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount) {
                    themeFragment.binding.rootView.post(
                        Runnable { themeFragment.getViewModel().requestNextPage() }
                    )
                }
            }
        }
    }
}
