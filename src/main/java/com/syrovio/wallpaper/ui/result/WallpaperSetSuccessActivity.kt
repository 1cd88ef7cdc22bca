/*
 * Shows a two-column list of wallpaper cards with ad slots fed from AdPlaceholderViewModel. The
 * view model's ads and resultData streams and the adapter's ad bind and unbind hooks are routed to
 * SuccessHandler objects bound to this activity, and back presses go through a BackPressHandler.
 * Lifecycle events are passed on to the visible card holders through forEachVisibleHolder. Each
 * resume asks again for a pending ad slot, loads the list's full-screen ads and logs a list-show
 * event.
 */
package com.syrovio.wallpaper.ui.result

import app.ads.list.ListPrimaryAd
import app.analytics.logEventWithParams
import app.analytics.events2.ListNameEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.BackPressHandler
import com.syrovio.wallpaper.R
import makerbase.BaseMakerActivity
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import app.ui.binding.ImageListBinding
import app.ads.extra.ListSecondaryAd
import app.wallpaper.maker.PreviewDestroyCallback
import app.wallpaper.maker.PreviewPauseCallback
import app.wallpaper.maker.PreviewResumeCallback
import setsuccess.SuccessHandler
import app.preview2.AdPlaceholderViewModel
import app.state.LiveDataObserver
import app.action.ActionDispatcher
import app.action.WallpaperCardViewHolder
import app.action.WallpaperListAdapter
import app.action.WallpaperPagerAdapter
import androidx.viewbinding.ViewBindings

public class WallpaperSetSuccessActivity : BaseMakerActivity<ImageListBinding>() {
    public val adapter: WallpaperListAdapter = WallpaperListAdapter(false)

    public val viewModel: AdPlaceholderViewModel by viewModels()

    /**
     * id is updated before each lookup, so the thrown message names the first missing view. The
     * NavigationBarView and StatusBarView are only checked for presence, and the root must be a
     * RelativeLayout.
     */
    public override fun inflateBinding(): ImageListBinding {
        val view: View = this.getLayoutInflater().inflate(R.layout.wallpaper_set_success_activity, null, false)
        var id: Int = R.id.appCompatImageView
        val backIV = ViewBindings.findChildViewById(view, R.id.appCompatImageView) as AppCompatImageView?
        if (backIV != null) {
            id = 2131427914
            val recyclerView = ViewBindings.findChildViewById(view, 2131427914) as RecyclerView?
            if (recyclerView != null) {
                id = 2131428001
                if ((ViewBindings.findChildViewById(view, 2131428001) as NavigationBarView?) != null) {
                    id = 2131428249
                    if ((ViewBindings.findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                        id = 2131428393
                        val xContainer = ViewBindings.findChildViewById(view, 2131428393) as FrameLayout?
                        if (xContainer != null) {
                            return ImageListBinding(view as RelativeLayout, backIV, recyclerView, xContainer)
                        }
                    }
                }
            }
        }
        val resourceName: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun getContainer(): FrameLayout {
        val frameLayout: FrameLayout = binding.xContainer
        return frameLayout
    }

    public override fun setupListeners() {
        val backPressCallback: BackPressHandler = BackPressHandler(this, 7)
        // The callback is registered with this activity as owner. The back arrow below forwards to
        // the dispatcher, so it runs the same BackPressHandler as the system back action.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        val backIV: View = binding.backIV
        backIV.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val stateFlow: LiveData<*> = viewModel.ads
        // ads and resultData both use LiveDataObserver(19, ...) and differ only in the
        // SuccessHandler index (3 and 0); indexes 1 and 2 go to the adapter's ad hooks.
        stateFlow.observe(this, LiveDataObserver(19, SuccessHandler(this, 3)))
        adapter.onItemPayload = ActionDispatcher(this, 12)
        val refreshAdSlotFlow: MutableLiveData<*> = viewModel.resultData
        refreshAdSlotFlow.observe(this, LiveDataObserver(19, SuccessHandler(this, 0)))
        adapter.onAdBound = SuccessHandler(this, 1)
        adapter.onAdUnbound = SuccessHandler(this, 2)
    }

    public override fun setupContent() {
        val recyclerView: RecyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.getContext()
        // Sets a two-column grid. The span size of each position is decided by
        // WallpaperPagerAdapter, which receives the span count read back from the manager, here 2.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(recyclerView.context, 2)
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setAdapter(adapter)
        val spanCount: Int = gridLayoutManager.spanCount
        gridLayoutManager.spanSizeLookup = WallpaperPagerAdapter(spanCount, 2, this)
    }

    /**
     * Runs function on each card holder from the first to the last visible position inclusive;
     * positions 2 to 5, for example, visit 2, 3, 4 and 5. GridLayoutManager extends
     * LinearLayoutManager, so the grid set in setupContent passes the check, while with no layout
     * manager nothing runs. Positions with no holder, or with a holder of another type, are
     * skipped.
     */
    public fun forEachVisibleHolder(function: (WallpaperCardViewHolder) -> Unit) {
        val layoutManager = binding.recyclerView.getLayoutManager()
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        var position: Int = layoutManager.findFirstVisibleItemPosition()
        val lastPosition: Int = layoutManager.findLastVisibleItemPosition()
        // With no items both positions are RecyclerView.NO_POSITION (-1), and the single pass over
        // -1 finds no holder.
        if (position <= lastPosition) {
            while (true) {
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(position)
                if (holder is WallpaperCardViewHolder) {
                    function(holder)
                }
                if (position == lastPosition) {
                    return
                }
                position++
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // A non-null pending ad slot position asks again for an ad at that position when the
        // screen returns.
        val selectedPosition: Int? = viewModel.resultData.value
        if (selectedPosition != null) {
            viewModel.requestLoad(this, selectedPosition)
        }
        forEachVisibleHolder(PreviewResumeCallback)
        // The list's full-screen ads are loaded each time the screen is resumed, as in the paged lists.
        ListPrimaryAd.load(this, null)
        ListSecondaryAd.load(this, null)
        logEventWithParams("wp_list_show", ListNameEvent(104, 2))
    }

    public override fun onPause() {
        // Holders are paused before super.onPause, and destroyed before super.onDestroy below, so
        // the card callbacks run before the base class handles the same event.
        forEachVisibleHolder(PreviewPauseCallback)
        super.onPause()
    }

    public override fun onDestroy() {
        forEachVisibleHolder(PreviewDestroyCallback)
        super.onDestroy()
    }

    companion object
}
