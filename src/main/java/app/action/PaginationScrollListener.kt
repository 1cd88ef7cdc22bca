package app.action

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingFragment
import app.keyboard.themelist.ThemeListFragment
import app.ui.binding.ListLoadingBinding
import app.ui.binding.RecyclerProgressPanelBinding
import u1.T_2

/**
 * Requests the next page once the last visible item reaches the end of the list.
 * [type] selects the fragment kind: 0 for [PagedListFragment], anything else for [ThemeListFragment].
 */
class PaginationScrollListener(
    private val fragment: BindingFragment<*>,
    private val layoutManager: LinearLayoutManager,
    private val type: Int
) : T_2() {
    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    /**
     * Only this callback checks for the next page; b does nothing.
     */
    override fun a(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            0 -> {
                // This cast throws if type 0 is paired with any fragment other than
                // PagedListFragment; any other type expects a ThemeListFragment.
                val pagedFragment = fragment as PagedListFragment
                if (!pagedFragment.E()) return
                // The load is posted to the root view, so it runs on a later main-thread pass
                // instead of inside this callback.
                if (layoutManager.w() + layoutManager.S0() >= layoutManager.E()) {
                    (pagedFragment.binding as RecyclerProgressPanelBinding).root.post(
                        FragmentRunnable(pagedFragment, 0)
                    )
                }
            }

            else -> {
                val themeFragment = fragment as ThemeListFragment
                if (!themeFragment.E()) return
                if (layoutManager.w() + layoutManager.S0() >= layoutManager.E()) {
                    (themeFragment.binding as ListLoadingBinding).rootView.post(
                        FragmentRunnable(themeFragment, 15)
                    )
                }
            }
        }
    }
}
