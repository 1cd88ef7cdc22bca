/*
 * Hosts four content tabs (font, keyboard, wallpaper, DIY) as fragments in one container and
 * switches between them by hiding the others. onLayoutReady builds or recovers the four fragments
 * and must run before any tab click or handleIntent, because both read the lateinit fields.
 * handleIntent and the tab listener both go through showFragment for the container and
 * updateTabSelection for the tab state, title and ad card. onResume and onPause keep the ad card's
 * visibility in step with the selected tab. onResume also starts a one-time pending-item load
 * through the permission view model.
 */
package com.syrovio.wallpaper.ui

import adconfig.AdConfig2
import banner.BannerAd
import app.base3.BaseActivity
import app.ui.binding.CardFrameBinding
import ui.home.HomeFragment
import app.util.EventObserver
import font.FontPagerFragment
import app.keyboard.themelist.ThemeTabsFragment
import app.loader.IntentPack
import app.api.RemoteConfigHelper
import app.state.NotificationPermissionViewModel
import app.state.PendingItemLoader
import app.main.MainActionLambda
import app.main.MainClickListener
import adunits.NavigationHelper
import com.syrovio.wallpaper.ui.search.SearchActivity
import com.syrovio.wallpaper.ui.setting.SettingsActivity
import wallpaper.WallpaperPagerFragment
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.binding.base.ViewSource
import com.syrovio.setting.R
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ViewSource>() {
    companion object {
        const val START_PAGE = 0

        /** Opens the main screen on the tab named by [target]. */
        @JvmStatic
        fun newIntent(context: Context, target: String): Intent =
            Intent(context, MainActivity::class.java).putExtra("target", target)

        /** Gives the main screen's overlay ad its chance once a tab's list is shown. */
        @JvmStatic
        fun triggerOverlayAd(fragment: Fragment) {
            // Returns silently when the fragment is detached (activity is null) or hosted by a
            // different activity.
            val activity = fragment.activity as? MainActivity ?: return
            AdConfig2.instance.show(activity, null)
        }
    }

    /**
     * Filled in onLayoutReady; touching any of these four before then throws.
     */
    lateinit var fontPagerFragment: FontPagerFragment
    lateinit var keyboardPageFragment: ThemeTabsFragment
    lateinit var wallpaperPagerFragment: WallpaperPagerFragment
    lateinit var diyHomeFragment: HomeFragment
    /**
     * Holds the four page fragments in the order font, keyboard, wallpaper, diy. showFragment
     * walks this list to hide every page except the one shown.
     */
    val pageFragments = ArrayList<Fragment>()

    private val viewModel: NotificationPermissionViewModel by viewModels()

    override fun getRootLayout(): FrameLayout {
        return (binding as CardFrameBinding).xContainer
    }

    override fun createBinding(): ViewSource {
        return CardFrameBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val layoutBinding = binding as CardFrameBinding

        layoutBinding.imageView.setOnClickListener { openSettingsActivity() }
        // The title opens the history of applied fonts, keyboards and wallpapers.
        layoutBinding.textView.setOnClickListener(MainClickListener(this, 0))

        // Each tab view maps to its fragment and the tag it is added under. The selection update
        // runs after the when for every clicked view, even one with no matching branch.
        val tabsClickListener = View.OnClickListener { view ->
            when (view) {
                layoutBinding.innerView.zalleRioTV -> showFragment(fontPagerFragment, "font")
                layoutBinding.innerView.keyboardTV -> showFragment(keyboardPageFragment, "keyboard")
                layoutBinding.innerView.wallpaperTV -> showFragment(wallpaperPagerFragment, "wallpaper")
                layoutBinding.innerView.diyFL -> showFragment(diyHomeFragment, "diy")
            }

            updateTabSelection(view)
        }

        layoutBinding.innerView.zalleRioTV.setOnClickListener(tabsClickListener)
        layoutBinding.innerView.keyboardTV.setOnClickListener(tabsClickListener)
        layoutBinding.innerView.wallpaperTV.setOnClickListener(tabsClickListener)
        layoutBinding.innerView.diyFL.setOnClickListener(tabsClickListener)

        layoutBinding.innerView.searchTV.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            startActivity(intent)
        }

        // Each of the three view-model events gets its own handler, selected by the second
        // argument.
        viewModel.request.observe(this, EventObserver(MainActionLambda(this, 0)))
        viewModel.result.observe(this, EventObserver(MainActionLambda(this, 1)))
        viewModel.denied.observe(this, EventObserver(MainActionLambda(this, 2)))

        // Both branches end in the same NavigationHelper call. A showing state is dismissed first,
        // so one back press both closes it and navigates.
        onBackPressedDispatcher.addCallback(this) {
            val state = FilterCheckBox.getStateAtomic()
            if (state.isShowing) {
                state.dismiss()
                NavigationHelper.onBackPressed(this@MainActivity)
            } else {
                NavigationHelper.onBackPressed(this@MainActivity)
            }
        }
    }

    override fun onLayoutReady() {
        // After recreation the fragment manager already holds fragments under these tags. Reusing
        // them keeps showFragment from adding a second copy under the same tag.
        fontPagerFragment = supportFragmentManager.findFragmentByTag("font") as? FontPagerFragment ?: FontPagerFragment()
        keyboardPageFragment = supportFragmentManager.findFragmentByTag("keyboard") as? ThemeTabsFragment ?: ThemeTabsFragment()
        wallpaperPagerFragment = supportFragmentManager.findFragmentByTag("wallpaper") as? WallpaperPagerFragment ?: WallpaperPagerFragment()
        diyHomeFragment = supportFragmentManager.findFragmentByTag("diy") as? HomeFragment ?: HomeFragment()

        // Cleared first so a repeat call never leaves more than four entries.
        pageFragments.clear()
        pageFragments.add(fontPagerFragment)
        pageFragments.add(keyboardPageFragment)
        pageFragments.add(wallpaperPagerFragment)
        pageFragments.add(diyHomeFragment)

        // A restored wallpaper page only needs its tab selected; otherwise the intent picks the page
        val isRestored = supportFragmentManager.findFragmentById(com.syrovio.setting.R.id.fragment_container) is WallpaperPagerFragment
        // Only a restored wallpaper page skips handleIntent. Any other restored page is shown
        // again from the intent's target.
        if(isRestored) {
            val layoutBinding = binding as CardFrameBinding
            this.updateTabSelection(layoutBinding.innerView.wallpaperTV)
        } else {
            intent?.let { handleIntent(it) }
        }
    }

    fun handleIntent(intent: Intent) {
        // A missing extra means the keyboard tab. An unrecognized value falls to the else branch
        // below, which means wallpaper; for example "photos" opens the wallpaper tab.
        val target = intent.getStringExtra("target") ?: "keyboard"
        val layoutBinding = binding as CardFrameBinding

        val (fragment, tag, view) = when (target) {
            "font" -> Triple(fontPagerFragment, "font", layoutBinding.innerView.zalleRioTV)
            "keyboard" -> Triple(keyboardPageFragment, "keyboard", layoutBinding.innerView.keyboardTV)
            "wallpaper" -> Triple(wallpaperPagerFragment, "wallpaper", layoutBinding.innerView.wallpaperTV)
            "diy" -> Triple(diyHomeFragment, "diy", layoutBinding.innerView.diyFL)
            else -> Triple(wallpaperPagerFragment, "wallpaper", layoutBinding.innerView.wallpaperTV)
        }

        showFragment(fragment, tag)
        updateTabSelection(view)

        // A packed request opens a second screen on top of the chosen tab. The ComponentName is
        // built from this activity's package plus the given class name. Null extras become an
        // empty Bundle, and a null class name launches nothing.
        val navigationRequest = intent.getParcelableExtra<IntentPack>("intent_pack")
        navigationRequest?.let {
            val extras = it.extras
            val className = it.className
            if (className != null) {
                val intent = Intent().apply {
                    component = ComponentName(this@MainActivity, className)
                    putExtras(extras ?: Bundle())
                }
                startActivity(intent)
            }
        }

        // When the remote value can't be read, the default of true keeps the search tab visible.
        val lawtextVisible = RemoteConfigHelper.getBoolean(
            "search_enabled",
            true
        )
        layoutBinding.innerView.searchTV.visibility = if (lawtextVisible) View.VISIBLE else View.GONE
    }

    fun showFragment(fragment: Fragment, tag: String) {
        // Failures while building or committing the transaction are caught and dropped, so the
        // visible page may stay unchanged.
        runCatching {
            val transaction = supportFragmentManager.beginTransaction()

            // Only pages that are already added can be hidden. Pages not yet added are skipped
            // until their first showFragment.
            pageFragments.forEach { f ->
                if (f !== fragment && f.isAdded) transaction.hide(f)
            }

            // The tag given here is what onLayoutReady looks up after recreation, so it must match
            // those four strings.
            if (!fragment.isAdded) {
                transaction.add(com.syrovio.setting.R.id.fragment_container, fragment, tag)
            }

            transaction.show(fragment)
            // Allows a commit after the state has been saved, for example a tab change from
            // onNewIntent. A change made then may not survive a restore.
            transaction.commitAllowingStateLoss()
        }
    }

    fun updateTabSelection(selectedView: View) {
        val layoutBinding = binding as CardFrameBinding

        // Update selected state for tabs
        layoutBinding.innerView.zalleRioTV.isSelected = selectedView == layoutBinding.innerView.zalleRioTV
        layoutBinding.innerView.keyboardTV.isSelected = selectedView == layoutBinding.innerView.keyboardTV
        layoutBinding.innerView.wallpaperTV.isSelected = selectedView == layoutBinding.innerView.wallpaperTV
        layoutBinding.innerView.diyFL.isSelected = selectedView == layoutBinding.innerView.diyFL
        val text = when(selectedView) {
            layoutBinding.innerView.zalleRioTV -> getString(R.string.main_tab_text)
            layoutBinding.innerView.keyboardTV -> getString(R.string.main_tab_keyboard)
            layoutBinding.innerView.wallpaperTV -> getString(R.string.main_tab_wallpaper)
            layoutBinding.innerView.diyFL -> getString(R.string.main_tab_diy)
            else -> getString(R.string.main_tab_font)
        }
        layoutBinding.textView.text = text

        val isDIY = layoutBinding.innerView.diyFL.isSelected
        val adConfig = AdConfig2.instance
        // The ad card is hidden only when the DIY tab is selected and AdConfig2 reports
        // registered. onResume repeats the same rule.
        val shouldHideCard = isDIY && adConfig.registered
        layoutBinding.adLayout.visibility = if (shouldHideCard) View.GONE else View.VISIBLE
    }

    fun openSettingsActivity() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun onPause() {
        super.onPause()
        val b = binding as CardFrameBinding
        // The card stays hidden while paused. onResume decides whether it comes back.
        b.adLayout.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        val permissionViewModel = viewModel
        // The flag lives in the view model, so the load runs once per view-model lifetime and not
        // on every resume. The flag is set before launching so a quick second resume cannot start
        // another load.
        if (!permissionViewModel.notificationChecked) {
            permissionViewModel.notificationChecked = true
            permissionViewModel.viewModelScope.launch(permissionViewModel.exceptionHandler) {
                PendingItemLoader(permissionViewModel).load()
            }
        }

        val banner = BannerAd
        val b = binding as CardFrameBinding

        // The banner is loaded into the card on every resume, before its visibility is recomputed.
        banner.loadIntoGroup(this, b.adLayout, true)

        val adConfig = AdConfig2.instance
        adConfig.show(this, null)
        val isVisible = !(b.innerView.diyFL.isSelected && adConfig.registered)
        b.adLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later reads of intent see this request rather than the
        // launch intent. The existing fragments are reused, and only the page and tab change.
        setIntent(intent)

        intent?.let { handleIntent(it) }
    }
}
