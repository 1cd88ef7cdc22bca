/*
 * Keeps a RelativeLayout root with twelve child views, namely a header and a container frame, six
 * image views, a title, a list, tabs and a pager, as final fields set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewSource;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerFullBinding implements ViewSource {

    public final RelativeLayout root;
    public final FrameLayout header;
    public final AppCompatImageView icon;
    public final TextView titleText;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final AppCompatImageView thirdIcon;
    /**
     * No adapter is set on list here.
     */
    public final RecyclerView list;
    public final AppCompatImageView actionIcon;
    /**
     * Nothing here links tabs to pager.
     */
    public final TabLayout tabs;
    public final AppCompatImageView closeIcon;
    public final ViewPager2 pager;
    public final FrameLayout container;

    /**
     * Six parameters are AppCompatImageView and two are FrameLayout, so a call can swap any of
     * them and still compile; match each position to the field list.
     */
    public TabPagerFullBinding(RelativeLayout root, FrameLayout header, AppCompatImageView icon, TextView titleText, AppCompatImageView startIcon, AppCompatImageView endIcon, AppCompatImageView thirdIcon, RecyclerView list, AppCompatImageView actionIcon, TabLayout tabs, AppCompatImageView closeIcon, ViewPager2 pager, FrameLayout container) {
        this.root = root;
        this.header = header;
        this.icon = icon;
        this.titleText = titleText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.thirdIcon = thirdIcon;
        this.list = list;
        this.actionIcon = actionIcon;
        this.tabs = tabs;
        this.closeIcon = closeIcon;
        this.pager = pager;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
