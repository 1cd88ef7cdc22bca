/*
 * Supplies ViewPager2 with a fixed number of pages, hosted either in a fragment or in a
 * HostActivity. Pages and titles come from caller-supplied factories, each called with the page
 * position.
 */
package app.pager

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import app.host.HostActivity

class TabPagerAdapter : FragmentStateAdapter {
    val pageCount: Int
    val titleFactory: (Int) -> String
    val fragmentFactory: (Int) -> Fragment

    /**
     * Uses the fragment's child fragment manager and its lifecycle, so the pages are tied to that
     * fragment rather than to its activity.
     */
    constructor(
        fragment: Fragment,
        pageCount: Int,
        titleFactory: (Int) -> String,
        fragmentFactory: (Int) -> Fragment
    ) : super(fragment.childFragmentManager, fragment.lifecycle) {
        this.pageCount = pageCount
        this.titleFactory = titleFactory
        this.fragmentFactory = fragmentFactory
    }

    /**
     * Uses the activity's support fragment manager and lifecycle.
     */
    constructor(
        fragmentActivity: HostActivity,
        pageCount: Int,
        titleFactory: (Int) -> String,
        fragmentFactory: (Int) -> Fragment
    ) : super(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {
        this.pageCount = pageCount
        this.titleFactory = titleFactory
        this.fragmentFactory = fragmentFactory
    }

    override fun getItemCount(): Int = pageCount

    /**
     * The factory is called each time the adapter creates a page for a position.
     */
    override fun createFragment(position: Int): Fragment = fragmentFactory(position)

    fun getPageTitle(position: Int): String = titleFactory(position)
}
