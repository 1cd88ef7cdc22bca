/*
 * Binds the search list screen. initViews gives the results adapter its theme and wallpaper click
 * actions, attaches the adapter to the list, and wires the two icons and the query field. It then
 * observes the view model's results and loading values. Each observer builds a
 * SearchResultObserver with its own code, 1 for results and 2 for loading, and passes it the new
 * value.
 */
package com.syrovio.wallpaper.ui.search

import android.widget.FrameLayout
import androidx.activity.viewModels
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.recycler.BaseDiffCallback
import app.ui.binding.SearchListBinding
import wallpaper.search.ui.SearchClickListener
import wallpaper.search.ui.SearchItemClickAction
import wallpaper.search.ui.SearchQueryWatcher
import wallpaper.search.ui.SearchResultObserver
import wallpaper.search.ui.SearchResultsAdapter

/** Search over keyboard themes and wallpapers, opened from the main screen's search button. */
class SearchActivity : BaseActivity<ViewSource>() {

    val viewModel: SearchViewModel by viewModels()

    /**
     * Items count as the same only when they are equal, so the diff treats a changed item as one
     * removal and one insertion, not as an update in place.
     */
    val adapter = SearchResultsAdapter(object : BaseDiffCallback() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    })

    override fun createBinding(): ViewSource = SearchListBinding.inflate(layoutInflater)

    override fun getRootLayout(): FrameLayout = (binding as SearchListBinding).container

    override fun initViews() {
        val searchBinding = binding as SearchListBinding
        // Both handlers are set before the list creates its holders, which read them once.
        adapter.themeClickHandler = SearchItemClickAction(this, 0)
        adapter.wallpaperClickHandler = SearchItemClickAction(this, 1)
        searchBinding.list.adapter = adapter
        searchBinding.icon.setOnClickListener(SearchClickListener(this, 0))
        searchBinding.actionIcon.setOnClickListener(SearchClickListener(this, 1))
        searchBinding.searchInput.addTextChangedListener(SearchQueryWatcher(this))
        viewModel.results.observe(this) { SearchResultObserver(this, 1).invoke(it) }
        viewModel.loading.observe(this) { SearchResultObserver(this, 2).invoke(it) }
    }
}
