/*
 * Builds a tabbed pager screen from keyboard_detail_slide_activity, with an icon, a badge image
 * and an ad card. createBinding checks each required view and wraps them in PagerCardBinding, and
 * every later method casts binding back to that type. initViews attaches DetailClickListener to
 * the two images and a PageChangeCallback to the pager. onCreate registers a back-press callback.
 * Every onResume loads an inline ad into the card and asks ConsentManager to show its prompt.
 */
package com.syrovio.keyboard.ui.slide

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ads.GroupAd
import app.base3.BaseActivity
import app.binding.base.ViewSource
import app.emoticon.BackPressHandler
import app.keyboard.util.KeyboardThemeHelper
import app.state.PageChangeCallback
import app.ui.binding.PagerCardBinding
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.google.android.material.tabs.TabLayout
import com.syrovio.wallpaper.R
import k5.DetailClickListener
import adconsent.ConsentManager
import adconsent.TextWatcherAdapter

class KeyboardDetailSlideActivity : BaseActivity<ViewSource>() {

    companion object {
        private const val INITIAL_PAGE_INDEX = 0
    }

    /**
     * The frame comes out of the binding, so the cast only holds once createBinding has returned a
     * PagerCardBinding.
     */
    override fun getRootLayout(): FrameLayout? {
        return (binding as PagerCardBinding).xContainer
    }

    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.keyboard_detail_slide_activity, null, false)
        // Lookups run in a fixed order, and id is updated before each one so the exception below
        // names the first view that is missing. For example, if the NavigationBarView and
        // StatusBarView checks pass but the tab layout is absent, id is R.id.tabLayout when the
        // loop of checks ends. The NavigationBarView, StatusBarView and Toolbar are only checked
        // for presence and are not stored in the binding.
        var id = R.id.cardView
        val adLayout = KeyboardThemeHelper.findChildViewById(view, id) as CardView?
        if (adLayout != null) {
            id = R.id.appCompatImageView
            val iconImage = KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?
            if (iconImage != null) {
                id = R.id.childView
                val divider = KeyboardThemeHelper.findChildViewById(view, id)
                if (divider != null) {
                    id = 2131428001
                    if ((KeyboardThemeHelper.findChildViewById(view, id) as NavigationBarView?) != null) {
                        id = R.id.appCompatImageView2
                        val badgeImage = KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?
                        if (badgeImage != null) {
                            id = 2131428249
                            if ((KeyboardThemeHelper.findChildViewById(view, id) as StatusBarView?) != null) {
                                id = R.id.tabLayout
                                val tabLayout = KeyboardThemeHelper.findChildViewById(view, id) as TabLayout?
                                if (tabLayout != null) {
                                    id = 2131428321
                                    val titleText =
                                        KeyboardThemeHelper.findChildViewById(view, id) as AppCompatTextView?
                                    if (titleText != null) {
                                        id = R.id.toolbar
                                        if ((KeyboardThemeHelper.findChildViewById(view, id) as Toolbar?) != null) {
                                            id = R.id.viewPager
                                            val viewPager =
                                                KeyboardThemeHelper.findChildViewById(view, id) as ViewPager2?
                                            if (viewPager != null) {
                                                id = 2131428393
                                                val xContainer =
                                                    KeyboardThemeHelper.findChildViewById(view, id) as FrameLayout?
                                                if (xContainer != null) {
                                                    return PagerCardBinding(
                                                        view as ConstraintLayout, adLayout, iconImage, divider,
                                                        badgeImage, tabLayout, titleText, viewPager, xContainer
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each listener receives this activity and an index: 0 for the icon, 1 for the badge image and
     * 4 for the pager callback.
     */
    override fun initViews() {
        (binding as PagerCardBinding).iconImage.setOnClickListener(DetailClickListener(this, 0))
        (binding as PagerCardBinding).badgeImage.setOnClickListener(DetailClickListener(this, 1))
        (binding as PagerCardBinding).viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 4))
    }

    override fun onLayoutReady() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this activity is passed as the lifecycle owner, the back callback is only active
        // while the activity is started and is removed when it is destroyed. The value 14 is
        // handed to BackPressHandler with it.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 14))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the ad request and the consent prompt
        // repeat each time the screen returns to the front. ConsentManager.show gets null as its
        // second argument.
        GroupAd.loadInlineAdWithRateLimit(TextWatcherAdapter, this, (binding as PagerCardBinding).adLayout, true)
        ConsentManager.instance.show(this, null)
    }
}
