/*
 * Keeps a RelativeLayout root with a TabLayout, a Toolbar, a ViewPager2 and a container frame,
 * stored unchecked by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewSource;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewSource {

    public final RelativeLayout root;
    /**
     * Nothing here links tabs with pager.
     */
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;
    public final FrameLayout container;

    /**
     * No argument is checked, so a null is stored as passed.
     */
    public TabPagerBinding2(RelativeLayout root, TabLayout tabs, Toolbar toolbar, ViewPager2 pager, FrameLayout container) {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
