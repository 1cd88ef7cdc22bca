/*
 * Hosts a tab bar and a ViewPager2 of theme lists, with two floating action buttons.
 * inflateBinding builds the binding by hand, initViews starts loading the tab list into
 * ThemeViewModel, and setupListeners observes the view model's tabs and loading flag and wires up
 * the buttons and page changes. Tabs come from the integer list under "list_types" in the
 * arguments when it is non-empty, else from WallpaperRepository.
 */
package app.keyboard.themelist

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BindingFragment
import app.keyboard.util.KeyboardThemeHelper
import app.state.LiveDataObserver
import app.state.PageChangeCallback
import app.colors.WallpaperFiles
import app.ui.binding.FabTabPagerBinding
import app.wallpaper.WallpaperRepository
import com.syrovio.wallpaper.R
import com.syrovio.wallpaper.data.model.Tab
import com.bumptech.glide.c_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

class ThemeTabsFragment : BindingFragment<FabTabPagerBinding>() {

    /**
     * Scoped to this fragment's ViewModelStore by viewModels().
     */
    val viewModel: ThemeViewModel by viewModels()

    override fun onResume() {
        super.onResume()

        // Re-evaluated on every resume, so coming back from another screen updates the button; it
        // is shown only when c_2.isKeyboardSelected returns false.
        binding!!.primaryFab.isVisible = !c_2.isKeyboardSelected(requireContext().applicationContext)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FabTabPagerBinding {
        // Each required child is checked in order, with missingId set before every lookup, so the
        // exception names the first absent one; for example, a layout without R.id.progressBar
        // fails naming that ID, and later views are not looked up.
        val view = inflater.inflate(R.layout.theme_tabs_fragment, container, false)
        var missingId = R.id.activateKbFAB
        val activateKbFAB = KeyboardThemeHelper.findChildViewById(view, R.id.activateKbFAB) as FloatingActionButton?
        if (activateKbFAB != null) {
            missingId = R.id.secondaryFab
            val secondaryFab = KeyboardThemeHelper.findChildViewById(view, R.id.secondaryFab) as FloatingActionButton?
            if (secondaryFab != null) {
                missingId = R.id.progressBar
                val progressBar = KeyboardThemeHelper.findChildViewById(view, R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.tabLayout
                    val tabLayout = KeyboardThemeHelper.findChildViewById(view, R.id.tabLayout) as TabLayout?
                    if (tabLayout != null) {
                        missingId = R.id.viewPager
                        val viewPager = KeyboardThemeHelper.findChildViewById(view, R.id.viewPager) as ViewPager2?
                        if (viewPager != null) {
                            return FabTabPagerBinding(
                                view as ConstraintLayout,
                                activateKbFAB,
                                secondaryFab,
                                progressBar,
                                tabLayout,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupListeners() {

        // The two observers differ only in ThemeListObserver's second argument: 0 for tabs and 1
        // for the loading flag.
        viewModel.tabs.observe(
            this,
            LiveDataObserver(18, ThemeListObserver(this, 0))
        )
        viewModel.loading.observe(
            this,
            LiveDataObserver(18, ThemeListObserver(this, 1))
        )

        binding!!.primaryFab.setOnClickListener(
            OpenActivityClickListener(this, 0)
        )

        binding!!.secondaryFab.setOnClickListener(
            OpenActivityClickListener(this, 1)
        )

        binding!!.viewPager.registerOnPageChangeCallback(
            PageChangeCallback(this, 2)
        )
    }

    override fun initViews() {
        // Read on each initViews call; an absent or empty list falls back to the repository tabs.
        val list = arguments?.getIntegerArrayList("list_types")
        val viewModel = viewModel
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared; the
        // view model's repository element is added to the coroutine context.
        viewModel.viewModelScope.launch(viewModel.repository) {
            viewModel.loadingSource.value = true
            try {
                val application = viewModel.getApplication<Application>()
                // Use the tab types passed in the arguments, else load the keyboard tabs
                val tabs = if (list != null && !list.isEmpty()) {
                    // For example, list_types [3, 5] yields two tabs, Tab(3, title) and Tab(5,
                    // title), each titled by WallpaperFiles.categoryTitle for its type.
                    list.map { type -> Tab(type, WallpaperFiles.categoryTitle(application, type)) }
                } else {
                    WallpaperRepository.loadTabs(application, "kb")
                }
                viewModel.tabsSource.value = tabs
            } finally {
                // Cleared even if building the tabs throws.
                viewModel.loadingSource.value = false
            }
        }
    }
}
