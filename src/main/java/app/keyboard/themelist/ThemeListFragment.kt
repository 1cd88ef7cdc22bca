/*
 * Shows a paged grid of themes for one category. The fragment obtains ThemeViewModel2 through a
 * factory, wires adapter clicks to SelectionHandler and the view model's visible, themes and
 * loading LiveData to StateObserver, and requests further pages from a scroll listener. Lifecycle
 * callbacks pause, resume and destroy the previews of visible holders via forEachVisibleItem, and
 * onResume also shows ads and logs the list display.
 */
package app.keyboard.themelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.PaginationScrollListener
import app.action.WallpaperPagerAdapter
import app.ads.AdComponent
import app.ads.slots.ListAdSlot
import app.ads.slots.MainAdSlot
import app.ads.slots.PreloadAdSlot
import app.analytics.logEventWithParams
import app.analytics.events2.ListNameEvent
import app.api.RemoteConfigHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.base.BindingFragment
import app.state.LiveDataObserver
import app.ui.binding.ListLoadingBinding
import app.action.PagedViewModelFactory
import com.google.android.gms.internal.measurement.D1_2
import android.app.Application
import androidx.fragment.app.viewModels
import com.syrovio.wallpaper.R

class ThemeListFragment : BindingFragment<ListLoadingBinding>() {

    /**
     * The factory reads the category argument, defaulting to 0 when absent, and runs lazily on
     * first access, so requireActivity is only called once the fragment is attached.
     */
    private val viewModel = viewModels<ThemeViewModel2> {
        val category = arguments?.getInt("category") ?: 0
        val application = requireActivity().applicationContext as Application
        PagedViewModelFactory(category, application, 2)
    }

    /**
     * Created with the fragment, so it outlives view recreation; initViews reattaches it to each
     * new RecyclerView.
     */
    val adapter = ThemeAdapter()

    /**
     * On pause and stop, previews are paused; onResume restarts them through ResumeReference. They
     * are destroyed with the view.
     */
    override fun onPause() {
        forEachVisibleItem(PausePreviewAction)
        super.onPause()
    }

    override fun onStop() {
        forEachVisibleItem(PausePreviewAction)
        super.onStop()
    }

    override fun onDestroyView() {
        forEachVisibleItem(DestroyPreviewAction)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Both of these ads are shown on every resume, before previews restart.
        val first: AdComponent = MainAdSlot.ad
        first.show(requireActivity(), null)
        val second: AdComponent = ListAdSlot.ad
        second.show(requireActivity(), null)
        val a1: FirebaseRemoteConfig = RemoteConfigHelper.remoteConfig
        val third: AdComponent = PreloadAdSlot.ad
        // The third ad is only shown when remote config enables preloading for its id
        if (RemoteConfigHelper.getBoolean("preload_" + (third.oid as String), false)) {
            third.show(requireActivity(), null)
        }
        // Restarts previews paused in onPause or onStop.
        forEachVisibleItem(ResumeReference.RESUME_REFERENCE)
        val kind = getViewModel().kind
        logEventWithParams("kb_list_show", ListNameEvent(kind, 1))
    }

    /**
     * Each required child is looked up in turn; i1 tracks the first one missing so the exception
     * names its resource.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ListLoadingBinding {
        val view = inflater.inflate(R.layout.theme_list_fragment, group, false)
        var i1 = R.id.footerView
        val view1 = ViewBindings.findChildViewById<View>(view, R.id.footerView)
        if (view1 != null) {
            val footer = D1_2.bind(view1)
            val view2 = ViewBindings.findChildViewById<RecyclerView>(view, 2131427914)
            if (view2 != null) {
                val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (bar != null) {
                    return ListLoadingBinding(view as FrameLayout, footer, view2, bar)
                }
                i1 = R.id.progressBar
            } else {
                i1 = 2131427914
            }
        }
        // Reached only when a required child is missing; getResourceName turns the id into its
        // resource name for the message.
        val resourceName = view.resources.getResourceName(i1)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Adapter item clicks use type 0 and header clicks type 1, so themes and wallpapers take
     * different SelectionHandler branches.
     */
    override fun setupListeners() {
        adapter.onItemClick = SelectionHandler(0, this)
        adapter.onTabSelected = StateObserver(0, this)
        adapter.onHeaderClick = SelectionHandler(1, this)
        // Observers use viewLifecycleOwner so they detach when the view is destroyed and are not
        // duplicated on recreation.
        getViewModel().visible.observe(viewLifecycleOwner, LiveDataObserver<Boolean?>(17, StateObserver(1, this)))
        getViewModel().themes.observe(viewLifecycleOwner, LiveDataObserver<List<Any?>?>(17, StateObserver(2, this)))
        getViewModel().loading.observe(viewLifecycleOwner, LiveDataObserver<Boolean?>(17, StateObserver(3, this)))
        (binding.contentHost.i as AppCompatTextView).setOnClickListener { getViewModel().reload() }
        val layoutManager = binding.recyclerView.layoutManager
        val manager = layoutManager as LinearLayoutManager
        // The cast assumes a LinearLayoutManager; the GridLayoutManager required by initViews is a
        // subclass of it.
        binding.recyclerView.addOnScrollListener(PaginationScrollListener(this, manager, 1))
    }

    override fun initViews() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        val layoutManager = binding.recyclerView.layoutManager
        val manager = layoutManager as GridLayoutManager
        manager.spanSizeLookup = WallpaperPagerAdapter(manager.spanCount, 1, this)
        (binding.contentHost.i as AppCompatTextView).text = getString(R.string.list_retry)
    }

    /**
     * Resolving the lazy delegate creates the view model on the first call.
     */
    fun getViewModel(): ThemeViewModel2 = viewModel.value

    // Runs the action on every visible theme holder, e.g. to pause or resume its preview
    fun forEachVisibleItem(function: (SmallPreviewHolder) -> Unit) {
        val layoutManager = binding.recyclerView.layoutManager
        // Returns silently when the list has no linear or grid layout manager, e.g. before one is
        // set.
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val manager = layoutManager
        val i1 = manager.findFirstVisibleItemPosition()
        val i2 = manager.findLastVisibleItemPosition()
        // Walks inclusively from the first to the last visible position; holders of other types
        // are skipped.
        if (i1 <= i2) {
            var curr = i1
            while (true) {
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(curr)
                if (holder is SmallPreviewHolder) {
                    function(holder)
                }
                // Breaking after handling i2 keeps the last visible item included.
                if (curr == i2) {
                    break
                }
                curr++
            }
        }
    }
}
