/*
 * Holds a tabbed pager with two floating action buttons and a progress bar under a RelativeLayout
 * root. The constructor stores views already found, and getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewSource;

public final class TabFabPagerBinding implements ViewSource {
    public final FloatingActionButton primaryFab;
    public final RelativeLayout root;
    public final FloatingActionButton secondaryFab;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The arguments put progressBar between the two buttons, unlike FabTabPagerBinding. Both
     * buttons share a type, so a swap compiles unnoticed.
     */
    public TabFabPagerBinding(RelativeLayout root, FloatingActionButton primaryFab, ProgressBar progressBar, FloatingActionButton secondaryFab, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.primaryFab = primaryFab;
        this.progressBar = progressBar;
        this.secondaryFab = secondaryFab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getView() { return root; }
}
