/*
 * Shows one category's wallpapers in a grid backed by PagedViewModel, whose LiveData drive the
 * progress bar, the card list and the empty message. The view model comes from
 * PagedViewModelFactory with type 0, keyed by the "category" argument. initViews builds the grid,
 * and setupListeners wires the observers, the retry tap and a PaginationScrollListener that asks
 * the view model for later pages. Lifecycle callbacks pass pause, resume and release on to the
 * card holders on screen, and each resume also loads the list ads and logs a show event.
 */
package app.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.extra.ListSecondaryAd
import app.ads.list.ListPreloadAd
import app.ads.list.ListPrimaryAd
import app.analytics.events2.ListNameEvent
import app.analytics.logEventWithParams
import app.api.RemoteConfigHelper
import app.base.BindingFragment
import app.state.LiveDataObserver
import app.ui.binding.RecyclerProgressPanelBinding

/**
 * This fragment shows a paginated list of wallpapers.
 */
class PagedListFragment : BindingFragment<RecyclerProgressPanelBinding>() {

    /*---------------------------------------ViewModels---------------------------------------*/

    val viewModel: PagedViewModel by viewModels {
        // requireArguments throws if the fragment has no arguments, and a missing "category" key
        // reads as 0; type 0 makes the factory build a PagedViewModel.
        PagedViewModelFactory(requireArguments().getInt("category"), requireActivity().application, 0)
    }

    /*---------------------------------------Normal Properties---------------------------------------*/
    val adapter: WallpaperListAdapter by lazy { WallpaperListAdapter(viewModel.category == 103) }


    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): RecyclerProgressPanelBinding {
        return RecyclerProgressPanelBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Prepare UIs
     */
    override fun initViews() {
        binding!!.recyclerView.apply {
            setHasFixedSize(true)
            // The span count comes from the view model (2), and the span-size lookup set below
            // decides how many of those columns each position takes.
            val gridLayoutManager = GridLayoutManager(context, viewModel.spanCount)
            layoutManager = gridLayoutManager
            adapter = this@PagedListFragment.adapter
            gridLayoutManager.spanSizeLookup = WallpaperPagerAdapter(viewModel.spanCount, 0, this@PagedListFragment)
        }

        (binding!!.emptyView.i as AppCompatTextView).setText(getString(R.string.list_empty))
    }

    /**
     * Bind data with UIs, add events
     */
    override fun setupListeners() {

        // These observers are bound to viewLifecycleOwner, so LiveData stops calling them once the
        // view is destroyed.
        viewModel.isLoadingData.observe(viewLifecycleOwner, LiveDataObserver { loading ->
            binding!!.progressBar.isVisible = loading
        })

        viewModel.pages.observe(viewLifecycleOwner, LiveDataObserver { pages ->
            adapter.submitList(pages)
        })

        viewModel.isEmptyData.observe(viewLifecycleOwner, LiveDataObserver { isEmpty ->
            (binding!!.emptyView.i as AppCompatTextView).isVisible = isEmpty
        })

        (binding!!.emptyView.i as AppCompatTextView).setOnClickListener {
            // Tapping the empty message retries the first-page load.
            viewModel.loadFirstPage()
        }

        adapter.onItemPayload = { wp, list -> }
        // A tapped card opens its wallpaper's detail (or the editor for the DIY list).
        adapter.onItemPayload = ActionDispatcher(this, 0)

        adapter.onItemTapped = { wallpaper -> }

        // This cast holds because initViews installed a GridLayoutManager, which extends
        // LinearLayoutManager; type 0 makes the listener treat this fragment as a
        // PagedListFragment.
        val manager = binding!!.recyclerView.layoutManager as LinearLayoutManager
        binding!!.recyclerView.addOnScrollListener(PaginationScrollListener(this, manager, 0))
    }

    /*---------------------------------------Normal Functions---------------------------------------*/

    /**
     * Runs [action] on every visible wallpaper holder.
     */
    fun forEachVisibleItem(action: (WallpaperCardViewHolder) -> Unit) {
        val manager = binding!!.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // When nothing is laid out, both calls return NO_POSITION, so the loop only probes -1,
        // finds no holder and runs no action.
        for (position in manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()) {
            val holder = binding!!.recyclerView.findViewHolderForAdapterPosition(position)
            if (holder is WallpaperCardViewHolder) {
                action(holder)
            }
        }
    }

    /*---------------------------------------LifeCycles---------------------------------------*/

    override fun onDestroyView() {
        // Holders are released before super.onDestroyView, while binding is still set.
        forEachVisibleItem {
            it.release()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        forEachVisibleItem {
            it.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        // Holders resume after super.onResume, the reverse of onPause, which pauses them before
        // super.
        super.onResume()
        forEachVisibleItem {
            it.resume()
        }

        val activity = requireActivity()
        ListPrimaryAd.load(activity, null)
        ListSecondaryAd.load(activity, null)
        // The preload ad loads only when the remote flag "preload_" plus its key is true; the
        // default is false.
        if (RemoteConfigHelper.getBoolean("preload_" + ListPreloadAd.key, false)) {
            ListPreloadAd.load(activity, null)
        }

        val category = viewModel.category
        // The category is logged each time onResume runs.
        logEventWithParams("wp_list_show", ListNameEvent(category, 2))
    }
}
