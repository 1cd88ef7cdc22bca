/*
 * Supplies the per-tab setup that TabLayoutMediator calls as it builds tabs from the pager, one
 * call per position. The kind is fixed at construction, so one instance gives every tab the same
 * look. The title always comes from the adapter's getPageTitle for that position.
 */
package app.state

import app.pager.TabPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syrovio.wallpaper.R

/**
 * Every kind sets the page title for its position. Kinds 0, 1, 2 and any unlisted kind use layout
 * R.layout.tab_configurator, and kind 7 uses 2131624219. Kinds 3 to 6 and 8 set no custom view.
 */
class TabConfigurator(val pagerAdapter: TabPagerAdapter, val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            0 -> {
                tab.setCustomView(R.layout.tab_configurator)
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            1 -> {
                tab.setCustomView(R.layout.tab_configurator)
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            2 -> {
                tab.setCustomView(R.layout.tab_configurator)
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            3 -> {
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            4 -> {
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            5 -> {
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            6 -> {
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            7 -> {
                // Like the R.layout form, this number is passed to setCustomView(Int), which
                // inflates it as a layout resource into the tab.
                tab.setCustomView(2131624219)
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            8 -> {
                tab.setText(pagerAdapter.getPageTitle(position))
            }
            else -> {
                tab.setCustomView(R.layout.tab_configurator)
                tab.setText(pagerAdapter.getPageTitle(position))
            }
        }
    }
}
