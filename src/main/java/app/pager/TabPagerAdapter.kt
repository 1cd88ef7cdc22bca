package app.pager

import androidx.viewpager2.adapter.b_2
import androidx.fragment.app.u_2
import app.host.HostActivity

/**
 * Page count and titles are fixed at construction. Titles come from titleFactory by position, not
 * from the fragments.
 */
class TabPagerAdapter : b_2 {
    val pageCount: Int
    val titleFactory: (Int) -> String
    val fragmentFactory: (Int) -> u_2

    constructor(
        fragment: u_2,
        pageCount: Int,
        titleFactory: (Int) -> String,
        fragmentFactory: (Int) -> u_2
    ) : super(fragment.u(), fragment.lifecycle) {
        this.pageCount = pageCount
        this.titleFactory = titleFactory
        this.fragmentFactory = fragmentFactory
    }

    constructor(
        fragmentActivity: HostActivity,
        pageCount: Int,
        titleFactory: (Int) -> String,
        fragmentFactory: (Int) -> u_2
    ) : super(fragmentActivity.supportFragmentManager, fragmentActivity.lifecycle) {
        this.pageCount = pageCount
        this.titleFactory = titleFactory
        this.fragmentFactory = fragmentFactory
    }

    /**
     * Returns pageCount unchanged; zero or negative values are not checked here.
     */
    override fun a(): Int = pageCount

    fun getPageTitle(position: Int): String = titleFactory(position)
}
