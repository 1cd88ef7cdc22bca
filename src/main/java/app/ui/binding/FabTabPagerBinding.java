/*
 * Holds a tabbed pager screen under a ConstraintLayout root: two floating action buttons, a
 * progress bar, a TabLayout and a ViewPager2. The constructor only stores the views it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewSource;

public final class FabTabPagerBinding implements ViewSource {
    public final FloatingActionButton primaryFab;
    public final ConstraintLayout root;
    public final FloatingActionButton secondaryFab;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Both buttons share a type, so passing them swapped compiles but binds primaryFab and
     * secondaryFab to the wrong views.
     */
    public FabTabPagerBinding(ConstraintLayout root, FloatingActionButton primaryFab, FloatingActionButton secondaryFab, ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getView() { return root; }
}
