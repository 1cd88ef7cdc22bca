/*
 * Observes LiveData for the theme tabs fragment, with an integer type choosing how the value is
 * read. Type 0 treats the value as the list of theme packs and builds a pager adapter from title
 * and fragment factories over that list. Tabs are hidden when there is one pack, and linked to the
 * pager when there are several. Any other type treats the value as a Boolean and shows or hides
 * the progress bar.
 */
package app.keyboard.themelist

import android.view.View
import app.pager.TabPagerAdapter
import app.state.PackTabItemFactory
import app.state.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator

class ThemeListObserver(
    private val holder: ThemeTabsFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (type) {
            0 -> {
                val items = any as List<*>
                val size = items.size
                // An empty list leaves the current adapter and tabs as they are.
                if (size < 1) return

                // The casts below use this factory for tab titles and the next one for page
                // fragments, both indexed by position.
                val itemFactory = PackTabItemFactory(size, 3, items)
                val fragmentFactory = PackTabItemFactory(size, 2, items)
                @Suppress("UNCHECKED_CAST")
                val pagerAdapter = TabPagerAdapter(
                    holder,
                    size,
                    itemFactory as (Int) -> String,
                    fragmentFactory as (Int) -> androidx.fragment.app.Fragment
                )

                holder.binding.viewPager.adapter = pagerAdapter

                // A single page needs no tab strip.
                if (size < 2) {
                    holder.binding.tabLayout.visibility = View.GONE
                } else {
                    val adapter = pagerAdapter
                    val id: Int = 2
                    val configurator = TabConfigurator(adapter, id)
                    // The adapter is set on the pager first, because attach throws if the pager
                    // has no adapter.
                    TabLayoutMediator(
                        holder.binding.tabLayout,
                        holder.binding.viewPager,
                        configurator
                    ).attach()
                }
            }

            else -> {
                // A value that is not a Boolean, including null, makes this cast throw.
                holder.binding.progressBar.visibility =
                    if (any as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
