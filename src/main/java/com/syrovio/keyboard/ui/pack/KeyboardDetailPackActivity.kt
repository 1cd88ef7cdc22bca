/*
 * Shows a keyboard pack in detail, with its label and a pager of pages for the keyboard and, when
 * present, its wallpaper and font. createBinding builds the binding by hand, checking every
 * required child view and throwing with the resource name of the first one missing. onLayoutReady
 * reads the "keyboard" extra, or closes the screen without it, then sizes the pager from what the
 * pack contains. The tab strip is hidden when there is only one page. onCreate adds a back
 * handler, and every onResume loads a collapsible ad into the ad card.
 */
package com.syrovio.keyboard.ui.pack

import android.os.Bundle
import android.view.View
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
import app.keyboard.ui.DetailPageFactory
import app.keyboard.ui.KeyboardPackClickListener
import app.keyboard.util.KeyboardThemeHelper
import app.pager.TabPagerAdapter
import app.state.PackTabItemFactory
import app.state.TabConfigurator
import app.ui.binding.TabCardBinding
import com.syrovio.keyboard.theme.KeyboardTheme
import com.syrovio.view.NavigationBarView
import com.syrovio.view.StatusBarView
import com.google.android.material.tabs.TabLayout
import ads.AdItem
import ads.AdStrategy
import com.google.android.material.tabs.TabLayoutMediator
import com.syrovio.wallpaper.R

class KeyboardDetailPackActivity : BaseActivity<ViewSource>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): ViewSource {
        val view = layoutInflater.inflate(R.layout.keyboard_detail_pack_activity, null, false)
        // id is updated before each lookup, so when a check fails it still holds the ID that was
        // not found. The throw below uses it for its message. For example, a missing tabLayout
        // leaves id at R.id.tabLayout.
        var id = R.id.cardView
        val adLayout = KeyboardThemeHelper.findChildViewById(view, id) as CardView?
        if (adLayout != null) {
            id = R.id.appCompatImageView
            val firstImage = KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?
            if (firstImage != null) {
                id = R.id.childView
                val childView = KeyboardThemeHelper.findChildViewById(view, id)
                if (childView != null) {
                    id = 2131428001
                    // The navigation bar, status bar and toolbar are only checked for presence;
                    // none of them is passed to TabCardBinding.
                    if ((KeyboardThemeHelper.findChildViewById(view, id) as NavigationBarView?) != null) {
                        id = R.id.appCompatImageView2
                        val secondImage = KeyboardThemeHelper.findChildViewById(view, id) as AppCompatImageView?
                        if (secondImage != null) {
                            id = 2131428249
                            if ((KeyboardThemeHelper.findChildViewById(view, id) as StatusBarView?) != null) {
                                id = R.id.tabLayout
                                val tabLayout = KeyboardThemeHelper.findChildViewById(view, id) as TabLayout?
                                if (tabLayout != null) {
                                    id = 2131428321
                                    val titleText = KeyboardThemeHelper.findChildViewById(view, id) as AppCompatTextView?
                                    if (titleText != null) {
                                        id = R.id.toolbar
                                        if ((KeyboardThemeHelper.findChildViewById(view, id) as Toolbar?) != null) {
                                            id = R.id.viewPager
                                            val viewPager = KeyboardThemeHelper.findChildViewById(view, id) as ViewPager2?
                                            if (viewPager != null) {
                                                id = 2131428393
                                                val container = KeyboardThemeHelper.findChildViewById(view, id) as FrameLayout?
                                                if (container != null) {
                                                    // The inflated root is cast to ConstraintLayout, so
                                                    // a layout with any other root type would fail here
                                                    // with ClassCastException.
                                                    return TabCardBinding(
                                                        view as ConstraintLayout, adLayout, firstImage, childView,
                                                        secondImage, tabLayout, titleText, viewPager, container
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
     * The base class receives the FrameLayout container as its root, the last view checked in
     * createBinding.
     */
    override fun getRootLayout(): FrameLayout = (binding!! as TabCardBinding).xContainer

    override fun initViews() {
        (binding!! as TabCardBinding).iconImage.setOnClickListener(KeyboardPackClickListener(this, 0))
        (binding!! as TabCardBinding).badgeImage.setOnClickListener(KeyboardPackClickListener(this, 1))
    }

    override fun onLayoutReady() {
        // Without the extra, the screen finishes before any view is filled in.
        val kb = intent.getParcelableExtra<KeyboardTheme>("keyboard") ?: run { finish(); return }
        (binding!! as TabCardBinding).titleText.text = KeyboardThemeHelper.getThemeLabel(kb)

        val wallpaper = KeyboardThemeHelper.getWallpaper(kb)
        val font = KeyboardThemeHelper.getZalleRio(kb)

        // One base page, plus one for a wallpaper and one for a font when present
        val keyboardTabIndex: Int
        // Traced cases: wallpaper and font give keyboardTabIndex 1 and 3 tabs. Font only gives -1
        // and 2 tabs. Neither gives -1 and 1 tab. The same keyboardTabIndex goes to both
        // factories.
        var tabCount: Int
        if (wallpaper != null) {
            keyboardTabIndex = 1
            tabCount = 2
        } else {
            keyboardTabIndex = -1
            tabCount = 1
        }
        if (font != null) {
            tabCount++
        }

        val tabItemFactory = PackTabItemFactory(keyboardTabIndex, 6, this)

        val pageFactory = DetailPageFactory(kb, keyboardTabIndex, wallpaper, font)

        @Suppress("UNCHECKED_CAST")
        val adapter = TabPagerAdapter(
            this,
            tabCount,
            tabItemFactory as (Int) -> String,
            pageFactory
        )

        (binding!! as TabCardBinding).viewPager.adapter = adapter
        // With a single page, the mediator is not attached and the tab strip is removed from
        // layout entirely.
        if (tabCount > 1) {
            TabLayoutMediator(
                (binding!! as TabCardBinding).tabLayout,
                (binding!! as TabCardBinding).viewPager,
                TabConfigurator(adapter, 7)
            ).attach()
        } else {
            (binding!! as TabCardBinding).tabLayout.visibility = View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        val callback = BackPressHandler(this, 13)
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen requests the ad into the
        // card again. It relies on the binding created during onCreate.
        GroupAd.loadIntoGroup(AdItem.AD_COLLAPSIBLE, this, (binding!! as TabCardBinding).adLayout, true)
        AdStrategy.instance.showAppOpenIfAvailable(this, null)
    }
}
