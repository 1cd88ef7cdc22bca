/*
 * Takes state changes of a pack-tabs screen through the fragment's binding. A list becomes a
 * TabPagerAdapter whose titles and pages both come from PackTabItemFactory over the same items,
 * and TabLayoutMediator links the tab strip only when there are two or more tabs.
 */
package app.state

import android.view.View
import app.pager.TabPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Kind 0 takes the list of tabs and builds the pager; any other kind takes a Boolean that shows
 * or hides the progress bar.
 */
class PackTabsStateCallback(private val fragment: PackTabsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The binding must be set, so this may only run while the fragment's view exists;
        // otherwise it throws.
        val binding = fragment.binding!!
        when (kind) {
            0 -> {
                val items = value as List<*>
                val size = items.size
                // An empty list leaves the pager without an adapter.
                if (size < 1) return
                @Suppress("UNCHECKED_CAST")
                val pagerAdapter = TabPagerAdapter(
                    fragment,
                    size,
                    PackTabItemFactory(size, 1, items) as (Int) -> String,
                    PackTabItemFactory(size, 0, items) as (Int) -> androidx.fragment.app.Fragment
                )
                binding.viewPager.adapter = pagerAdapter
                // A single tab hides the strip, e.g. a size of 1 shows one page and no tabs.
                if (size < 2) {
                    binding.tabLayout.visibility = View.GONE
                } else {
                    TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(pagerAdapter, 0)).attach()
                }
            }

            else -> binding.progressBar.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
    }
}
