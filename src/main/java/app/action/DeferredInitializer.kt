package app.action

import android.app.Application

// Lazy initializers of PagedListFragment: its adapter (kind 0) and its view model factory.

class DeferredInitializer(
    val owner: PagedListFragment,
    val kind: Int
) : () -> Any {
    /**
     * Kind 0 builds the adapter with titles only for view model category 103; other kinds read
     * category from the arguments, defaulting to 0 when absent.
     */
    override fun invoke(): Any = when (kind) {
        0 -> WallpaperListAdapter(owner.viewModel.category == 103)
        else -> {
            val cat = owner.arguments?.getInt("category") ?: 0
            val app = owner.requireActivity().applicationContext as Application
            PagedViewModelFactory(cat, app, 0)
        }
    }
}
