/*
 * Shows a category screen whose tabs and pager stay in step. createBinding checks that the
 * inflated layout has every required child and wraps them in a TabPagerBinding2. Every other
 * override casts binding back to that type, so each one depends on createBinding having produced
 * it. initViews routes toolbar navigation through the back dispatcher and registers a
 * CategoryBackCallback. onLayoutReady gives the pager its TabPagerAdapter and then links the tabs
 * to it.
 */
package com.syrovio.zallerio.ui.category

import appstate.AppStateHolder
import categorypage.CategoryBackCallback
import categorypage.CategoryItemFactory
import com.google.android.material.tabs.TabLayoutMediator
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.pager.TabPagerAdapter
import app.state.TabConfigurator
import app.ui.binding.TabPagerBinding2
import androidx.viewbinding.ViewBindings.findChildViewById
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.syrovio.wallpaper.R

class ZalleRioCategoryActivity : BaseActivity<ViewSource>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Before each lookup, id is set to the child being sought, so the first null result falls
     * through to the throw with that child's resource name. For example, a missing toolbar leaves
     * id at R.id.toolbar and the message names it. The NavigationBarView and StatusBarView are
     * only checked for presence and are not stored in the binding.
     */
    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.zalle_rio_category_activity, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = 2131428001
        if ((findChildViewById(view, 2131428001) as NavigationBarView?) != null) {
            id = 2131428249
            if ((findChildViewById(view, 2131428249) as StatusBarView?) != null) {
                id = R.id.tabLayout
                val tabLayout = findChildViewById(view, R.id.tabLayout) as TabLayout?
                if (tabLayout != null) {
                    id = R.id.toolbar
                    val toolbar = findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.viewPager
                        val pager = findChildViewById(view, R.id.viewPager) as ViewPager2?
                        if (pager != null) {
                            id = 2131428393
                            val xContainer = findChildViewById(view, 2131428393) as FrameLayout?
                            if (xContainer != null) {
                                // The root must be a RelativeLayout, or this cast throws
                                // ClassCastException instead of the NullPointerException below.
                                return TabPagerBinding2(view as RelativeLayout, tabLayout, toolbar, pager, xContainer)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getRootLayout(): FrameLayout {
        return (binding!! as TabPagerBinding2).container
    }

    /**
     * The navigation button calls onBackPressed on the dispatcher, so it runs the same callbacks
     * as a system back press, including the one registered next.
     */
    override fun initViews() {
        (binding!! as TabPagerBinding2).toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Passing this activity as owner ties the callback to its lifecycle, so the dispatcher
        // drops it once the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            CategoryBackCallback(this, 0)
        )
    }

    override fun onLayoutReady() {
        val callback = CategoryBackCallback(this, 1)
        val callback2 = CategoryItemFactory
        // The pager and TabConfigurator get the same adapter instance, so page content and tab
        // setup come from one source.
        val adapter = TabPagerAdapter(this, 11, callback, callback2)

        (binding!! as TabPagerBinding2).pager.adapter = adapter

        // attach requires the pager's adapter to be set already, which is why the assignment above
        // comes first.
        TabLayoutMediator(
            (binding!! as TabPagerBinding2).tabs,
            (binding!! as TabPagerBinding2).pager,
            TabConfigurator(adapter, 1)
        ).attach()
    }

    override fun onResume() {
        super.onResume()

        AppStateHolder.preload(this, null)
    }
}
