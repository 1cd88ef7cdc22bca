/*
 * Shows the wallpaper maker templates from a paged view model built for list 103 in a
 * RecyclerView. setupListeners routes the view model's loading state and pages to
 * MakerChoiceCallback observers, and routes adapter item payloads to ActionDispatcher. The resume,
 * pause and destroy hooks pass each on-screen card holder a preview callback through
 * forEachVisibleHolder. onResume also logs a list-show event and loads an ad into adLayout.
 */
package com.syrovio.wallpaper.ui.maker

import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ActionDispatcher
import app.action.PagedViewModel
import app.action.PagedViewModelFactory
import app.action.WallpaperCardViewHolder
import app.action.WallpaperListAdapter
import app.ads.GroupAd
import app.adsmanager.AdsManager
import app.adsmanager.NavigationHelper
import app.analytics.events2.ListNameEvent
import app.analytics.logEventWithParams
import app.screen.BindingActivity
import app.state.LiveDataObserver
import app.ui.binding.ToolbarListBinding
import app.wallpaper.maker.MakerChoiceCallback
import app.wallpaper.maker.PreviewDestroyCallback
import app.wallpaper.maker.PreviewPauseCallback
import app.wallpaper.maker.PreviewResumeCallback

/**
 * Màn chọn wallpaper để tạo.
 */
class WallpaperMakerChoiceActivity : BindingActivity<ToolbarListBinding>() {

    val adapter = WallpaperListAdapter(true)
    // The maker templates are list 103.
    val viewModel: PagedViewModel by viewModels { PagedViewModelFactory(103, application, 0) }

    override fun inflateBinding(): ToolbarListBinding = ToolbarListBinding.inflate(layoutInflater)

    override fun getContentContainer(): FrameLayout = binding.xContainer

    override fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        viewModel.isLoadingData.observe(this, LiveDataObserver(4, MakerChoiceCallback(this, 0)))
        viewModel.pages.observe(this, LiveDataObserver(4, MakerChoiceCallback(this, 1)))
        adapter.onItemPayload = ActionDispatcher(this, 1)
    }

    override fun setupRecyclerView() {
        // This tells the RecyclerView that its own size does not depend on the adapter's contents.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    /** Gọi [action] cho từng wallpaper card đang hiển thị trên màn hình. */
    fun forEachVisibleHolder(action: (WallpaperCardViewHolder) -> Unit) {
        // If the layout manager is missing or is not a LinearLayoutManager, the method returns and
        // the action runs for no holder.
        val layoutManager =
            binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        // With an empty list both positions are -1, so the loop visits -1 once and finds no holder
        // there.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (index in first..last) {
            // Positions whose holder is not a WallpaperCardViewHolder are skipped.
            val holder = binding.recyclerView.findViewHolderForAdapterPosition(index) as? WallpaperCardViewHolder ?: continue
            action(holder)
        }
    }

    override fun onResume() {
        super.onResume()
        // Previews on screen are resumed each time the activity returns to the foreground.
        forEachVisibleHolder(PreviewResumeCallback)
        logEventWithParams(
            "wp_list_show",
            ListNameEvent(viewModel.category, 2)
        )
        GroupAd.loadIntoGroup(AdsManager.instance, this, binding.adLayout, true)
        NavigationHelper.instance.onActivityResumed(this, null)
    }

    override fun onDestroy() {
        // Visible previews get the destroy callback before the base teardown runs.
        forEachVisibleHolder(PreviewDestroyCallback)
        super.onDestroy()
    }

    override fun onPause() {
        // Visible previews are paused before the base pause runs.
        forEachVisibleHolder(PreviewPauseCallback)
        super.onPause()
    }
}
