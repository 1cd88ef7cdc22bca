/*
 * Shows a scrollable list of keyboard themes from a paged view model, with an ad slot and a
 * toolbar whose navigation button goes back. createBinding inflates the layout, checks each
 * required child in a fixed order and builds a ToolbarListBinding2, or throws if any child is
 * missing; every later use of binding casts it to that type. initViews wires item clicks and two
 * LiveData observers, and onLayoutReady attaches the shared adapter to the RecyclerView. On
 * resume, pause and destroy, each on-screen SmallPreviewHolder is passed to a matching action, and
 * every resume also loads a native ad into the ad slot.
 */
package com.syrovio.keyboard.ui.maker

import android.app.Application
import app.action.ActionDispatcher
import app.action.PagedViewModelFactory
import app.ads.GroupAd
import ads.NativeAds
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base3.BaseActivity
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import app.ui.binding.ToolbarListBinding2
import com.syrovio.wallpaper.R
import keyboard.maker.ui.BackgroundDestroyAction
import keyboard.maker.ui.BackgroundPauseAction
import keyboard.maker.ui.BackgroundResumeAction
import keyboard.maker.ui.KeyboardMakerChoiceObserver
import app.state.LiveDataObserver
import app.keyboard.themelist.SmallPreviewHolder
import app.keyboard.themelist.ThemeAdapter
import app.keyboard.themelist.ThemeViewModel2
import app.keyboard.util.KeyboardThemeHelper
import app.binding.base.ViewSource

class KeyboardMakerChoiceActivity : BaseActivity<ViewSource>() {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /**
     * The view model is built lazily on first access, which happens in initViews; the factory
     * needs an Application, so applicationContext is cast to it.
     */
    val viewModel: ThemeViewModel2 by viewModels {
        // This screen lists the themes of kind 103.
        PagedViewModelFactory(103, applicationContext as Application, 2)
    }

    /**
     * The adapter is created with the activity so that initViews can set its click handler before
     * onLayoutReady attaches it to the list.
     */
    val adapter = ThemeAdapter()

    override fun createBinding(): ViewSource {
        // The view is inflated with no parent, so it stays a detached root, which is later cast to
        // RelativeLayout as the binding's root.
        val view = layoutInflater.inflate(R.layout.keyboard_maker_choice_activity, null, false)
        // id holds the required child view that is checked at each step
        var id = R.id.cardView
        val adLayout = KeyboardThemeHelper.findChildViewById(view, R.id.cardView) as FrameLayout?
        if (adLayout != null) {
            id = 2131427842
            // This TextView is only checked for presence and is not kept in the binding; the
            // navigation and status bar views below are treated the same way.
            if ((KeyboardThemeHelper.findChildViewById(view, 2131427842) as TextView?) != null) {
                id = 2131427914
                val recyclerView = KeyboardThemeHelper.findChildViewById(view, 2131427914) as RecyclerView?
                if (recyclerView != null) {
                    id = R.id.progressBar
                    val progressBar = KeyboardThemeHelper.findChildViewById(view, R.id.progressBar) as ProgressBar?
                    if (progressBar != null) {
                        id = 2131428001
                        if ((KeyboardThemeHelper.findChildViewById(view, 2131428001) as NavigationBarView?) != null) {
                            id = 2131428249
                            if ((KeyboardThemeHelper.findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                                id = R.id.toolbar
                                val toolbar = KeyboardThemeHelper.findChildViewById(view, R.id.toolbar) as Toolbar?
                                if (toolbar != null) {
                                    id = 2131428393
                                    val xContainer = KeyboardThemeHelper.findChildViewById(view, 2131428393) as FrameLayout?
                                    if (xContainer != null) {
                                        return ToolbarListBinding2(
                                            view as RelativeLayout,
                                            adLayout,
                                            recyclerView,
                                            progressBar,
                                            toolbar,
                                            xContainer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup skips straight here with id still set to the view just checked, so the
        // message names the first missing child; for example, if the toolbar lookup fails, id is
        // R.id.toolbar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getRootLayout(): FrameLayout {
        // The content container, not the inflated root, is handed to the base class as its root
        // layout, so binding must already be set.
        return (binding!! as ToolbarListBinding2).xContainer
    }

    override fun initViews() {
        (binding!! as ToolbarListBinding2).toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Item taps are routed to an ActionDispatcher bound to this activity.
        adapter.onItemClick = ActionDispatcher(this, 13)

        viewModel.visible.observe(
            this,
            LiveDataObserver(21, KeyboardMakerChoiceObserver(this, 0))
        )

        viewModel.themes.observe(
            this,
            LiveDataObserver(21, KeyboardMakerChoiceObserver(this, 1))
        )
    }

    override fun onLayoutReady() {
        (binding!! as ToolbarListBinding2).recyclerView.apply {
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@KeyboardMakerChoiceActivity.adapter
            // This tells the RecyclerView that adapter changes never change its own size, so it
            // can skip a full layout pass.
            setHasFixedSize(true)
        }
    }

    fun forEachVisibleHolder(
        onHolder: (SmallPreviewHolder) -> Unit
    ) {
        val layoutManager = (binding!! as ToolbarListBinding2).recyclerView.layoutManager
        // Only a LinearLayoutManager gives first and last visible positions; a null or different
        // manager makes this a no-op.
        if (layoutManager !is LinearLayoutManager) {
            return
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The range is inclusive; with rows 3 to 7 on screen the loop visits five positions.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = (binding!! as ToolbarListBinding2).recyclerView.findViewHolderForAdapterPosition(i)
            // Rows bound to other holder types, or not yet bound, are skipped.
            if (holder is SmallPreviewHolder) {
                onHolder.invoke(holder)
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // Visible previews resume only after the superclass has resumed.
        forEachVisibleHolder(BackgroundResumeAction.INSTANCE)

        GroupAd.loadIntoGroup(NativeAds, this, (binding!! as ToolbarListBinding2).adLayout, true)
    }

    override fun onPause() {
        // Visible previews are paused before the superclass call, while the views are still in
        // their resumed state.
        forEachVisibleHolder(BackgroundPauseAction.INSTANCE)

        super.onPause()
    }

    override fun onDestroy() {
        // Visible previews are released before the superclass tears the activity down.
        forEachVisibleHolder(BackgroundDestroyAction.INSTANCE)

        super.onDestroy()
    }

}
