/*
 * Pairs a TabLayout and a ViewPager2 under a RelativeLayout root, stored from views the caller
 * supplies; getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewSource;

public final class TabPagerBinding implements ViewSource {
    public final RelativeLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The viewPager2 argument is stored as viewPager.
     */
    public TabPagerBinding(RelativeLayout root, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
