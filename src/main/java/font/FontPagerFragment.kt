package font

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingFragment
import app.error.ActionLambda
import app.pager.TabPagerAdapter
import app.state.TabConfigurator
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syrovio.wallpaper.R

/**
 * The main screen's font tab: seven pages (see [FontPageFactory]), titled by ActionLambda's pager
 * titles (its caseId 28 and up).
 */
class FontPagerFragment : BindingFragment<TabPagerBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabPagerBinding {
        val view = inflater.inflate(R.layout.font_pager, container, false)
        // id names the lookup in progress, so the exception below names the first missing view.
        var id = R.id.tabLayout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
        if (tabLayout != null) {
            id = R.id.viewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (viewPager != null) return TabPagerBinding(view as RelativeLayout, tabLayout, viewPager)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        @Suppress("UNCHECKED_CAST")
        val adapter = TabPagerAdapter(this, 7, ActionLambda(this, 28) as (Int) -> String, FontPageFactory)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(adapter, 1)).attach()
    }
}
