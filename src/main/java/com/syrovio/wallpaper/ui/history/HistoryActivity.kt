/*
 * Shows three history lists (font, keyboard theme and wallpaper) in one body container, with only
 * one visible at a time. onLayoutReady reuses fragments that the fragment manager restored under
 * their tags, or builds new ones, then fills the shared `fragments` list and picks the first
 * visible list. switchFragment and updateTabSelection then keep the visible fragment and the
 * selected tab in step. onLayoutReady must run before anything reads the three lateinit fields or
 * relies on `fragments`.
 */
package com.syrovio.wallpaper.ui.history

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import app.action.PagedListFragment
import app.base3.BaseActivity
import app.zallerio.ui.ZalleRioListFragment
import app.emoticon.BackPressHandler
import app.helper.ResumeHandler
import app.keyboard.themelist.ThemeListFragment
import app.ui.binding.ToolbarFrameBinding
import app.ui.history.HistoryClickListener
import app.util.BundleUtils
import com.syrovio.wallpaper.R

/**
 * Activity hiển thị lịch sử Font, Wallpaper và Keyboard Theme đã sử dụng.
 */
class HistoryActivity : BaseActivity<ToolbarFrameBinding>() {

    /**
     * Ordered font, keyboard, wallpaper. switchFragment walks this list to hide the others, so a
     * switch made before onLayoutReady fills it hides nothing.
     */
    val fragments = mutableListOf<Fragment>()
    /**
     * Reading any of these three fields before onLayoutReady assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fontPagerFragment: ZalleRioListFragment
    lateinit var keyboardListFragment: ThemeListFragment
    lateinit var wallpaperListFragment: PagedListFragment

    override fun createBinding(): ToolbarFrameBinding {
        return ToolbarFrameBinding.inflate(layoutInflater)
    }

    override fun getRootLayout(): FrameLayout {
        return binding.xContainer
    }

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener(HistoryClickListener(this, 0))
        binding.iconImage.setOnClickListener(HistoryClickListener(this, 1))
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 19))
        // Một listener dùng chung cho cả ba tab.
        val tabClickListener = HistoryClickListener(this, 2)
        (binding.messageView.i as AppCompatTextView).setOnClickListener(tabClickListener)
        (binding.messageView.v as AppCompatTextView).setOnClickListener(tabClickListener)
        (binding.messageView.w as AppCompatTextView).setOnClickListener(tabClickListener)
    }

    override fun onLayoutReady() {
        // Each fragment is kept when findFragmentByTag(tag) yields one of the expected type. A null or any
        // other type makes a new fragment with category 101. The tags here must match the ones
        // passed to switchFragment.
        fontPagerFragment =
            supportFragmentManager.findFragmentByTag("font") as? ZalleRioListFragment
                ?: ZalleRioListFragment().also { fragment ->
                    fragment.arguments = BundleUtils.bundleOf("category" to 101)
                }
        keyboardListFragment =
            supportFragmentManager.findFragmentByTag("keyboard") as? ThemeListFragment
                ?: ThemeListFragment().also { fragment ->
                    fragment.arguments = BundleUtils.bundleOf("category" to 101)
                }
        wallpaperListFragment =
            supportFragmentManager.findFragmentByTag("wallpaper") as? PagedListFragment
                ?: PagedListFragment().also { fragment ->
                    fragment.arguments = BundleUtils.bundleOf("category" to 101)
                }
        // Clearing first keeps a repeated onLayoutReady call from adding each fragment twice.
        fragments.clear()
        fragments.add(fontPagerFragment)
        fragments.add(keyboardListFragment)
        fragments.add(wallpaperListFragment)
        // A wallpaper list already in the container, for example after the activity is recreated,
        // stays as it is and only its tab is marked. Anything else falls back to keyboard. If a
        // restored font list is reported, switchFragment(keyboard) hides it, because it is in
        // `fragments`.
        if (supportFragmentManager.findFragmentById(R.id.bodyContainer) is PagedListFragment) {
            updateTabSelection(binding.messageView.w as AppCompatTextView)
        } else {
            switchFragment(keyboardListFragment, "keyboard")
            updateTabSelection(binding.messageView.v as AppCompatTextView)
        }
    }

    /** Ẩn các fragment khác, chỉ hiển thị fragment được chọn. */
    fun switchFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Only fragments other than the target that are added get hidden.
        fragments.forEach { if (it != fragment && it.isAdded) transaction.hide(it) }
        // The tag lets onLayoutReady find the fragment again after recreation. Adding only when
        // not yet added avoids adding the same fragment twice.
        if (!fragment.isAdded) transaction.add(R.id.bodyContainer, fragment, tag)
        transaction.show(fragment)
        // This commit does not throw after the state has been saved, but the change may be lost if
        // the activity is later restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Each of the three tabs is marked selected only if it equals the passed view, so at most one
     * ends up selected.
     */
    fun updateTabSelection(view: View) {
        (binding.messageView.i as AppCompatTextView).isSelected = binding.messageView.i == view
        (binding.messageView.v as AppCompatTextView).isSelected = binding.messageView.v == view
        (binding.messageView.w as AppCompatTextView).isSelected = binding.messageView.w == view
    }

    override fun onResume() {
        super.onResume()
        ResumeHandler.instance.onActivityResumed(this, null)
    }
}
