/*
 * A fragment that shows a tab strip and a pager with two floating buttons and a progress bar,
 * backed by TabViewModel. initViews starts a coroutine in the view model's scope that loads tabs
 * for the list types found in the arguments. setupListeners observes the view model's tabs and
 * loading LiveData and wires button clicks and page changes to helper callbacks that hold this
 * fragment. Both methods that touch binding use !!, so the binding built by inflateBinding must
 * already be set.
 */
package app.state

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingFragment
import app.ui.binding.TabFabPagerBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.syrovio.wallpaper.R
import kotlinx.coroutines.launch

class PackTabsFragment : BindingFragment<TabFabPagerBinding>() {

    /**
     * The instance is scoped to this fragment, so it outlives configuration changes but is cleared
     * when the fragment is destroyed for good.
     */
    private val viewModel: TabViewModel by viewModels()

    // Inflates the layout and looks up every required child view
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): TabFabPagerBinding {
        val view = inflater.inflate(R.layout.pack_tabs_fragment, group, false)
        // id always holds the view being looked up, so the message after the chain names the first
        // one that is missing.
        var id = R.id.secondaryFab
        // The first button comes from R.id.secondaryFab and fills the binding's first button slot.
        val primaryFab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.secondaryFab)
        if (primaryFab != null) {
            id = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                id = 2131428121
                val secondaryFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131428121)
                if (secondaryFab != null) {
                    id = R.id.tabLayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
                    if (tabLayout != null) {
                        id = R.id.viewPager
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                        if (viewPager != null) {
                            // The root is cast to RelativeLayout, so the layout's root element
                            // must be one or this throws ClassCastException.
                            return TabFabPagerBinding(
                                view as RelativeLayout,
                                primaryFab,
                                progressBar,
                                secondaryFab,
                                tabLayout,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        // This is reached on the first null lookup, e.g. if only the tab layout is absent, id is
        // R.id.tabLayout and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // This is null when there are no arguments or no list_types entry, and it is passed to
        // TabLoader as is.
        val args = arguments?.getIntegerArrayList("list_types")
        val value = viewModel
        // Errors from load go to the view model's handler instead of crashing, and the job is
        // cancelled when the view model is cleared.
        value.viewModelScope.launch(value.exceptionHandler) { TabLoader(value, args).load() }
    }

    override fun setupListeners() {
        // The fragment is the lifecycle owner, so updates arrive only while it is started and the
        // observers are removed when it is destroyed.
        viewModel.tabs.observe(this, LiveDataObserver(0, PackTabsStateCallback(this, 0)))

        viewModel.loading.observe(this, LiveDataObserver(0, PackTabsStateCallback(this, 1)))

        binding!!.primaryFab.setOnClickListener(MakerClickListener(this, 0))

        binding!!.secondaryFab.setOnClickListener(MakerClickListener(this, 1))

        binding!!.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 0))
    }
}
