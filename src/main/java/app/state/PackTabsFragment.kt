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
import kotlinx.coroutines.launch

class PackTabsFragment : BindingFragment<TabFabPagerBinding>() {

    private val viewModel: TabViewModel by viewModels()

    // Inflates the layout and looks up every required child view
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): TabFabPagerBinding {
        val view = inflater.inflate(2131624251, group, false)
        // id tracks the lookup in progress, so the thrown error names the first missing view.
        var id = 2131427639
        val primaryFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131427639)
        if (primaryFab != null) {
            id = 2131427917
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131427917)
            if (progressBar != null) {
                id = 2131428121
                val secondaryFab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131428121)
                if (secondaryFab != null) {
                    id = 2131428275
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131428275)
                    if (tabLayout != null) {
                        id = 2131428365
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131428365)
                        if (viewPager != null) {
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        // args is null when the fragment has no arguments or no list_types entry, and is passed to
        // the loader as is.
        val args = arguments?.getIntegerArrayList("list_types")
        val value = viewModel
        // Runs in the view model's scope, so loading survives view recreation and is cancelled
        // when the view model is cleared.
        value.viewModelScope.launch(value.exceptionHandler) { TabLoader(value, args).load() }
    }

    override fun setupListeners() {
        viewModel.tabs.observe(this, LiveDataObserver(0, PackTabsStateCallback(this, 0)))

        viewModel.loading.observe(this, LiveDataObserver(0, PackTabsStateCallback(this, 1)))

        // binding!! throws if listeners are set before the binding exists.
        binding!!.primaryFab.setOnClickListener(MakerClickListener(this, 0))

        binding!!.secondaryFab.setOnClickListener(MakerClickListener(this, 1))

        binding!!.viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 0))
    }
}
