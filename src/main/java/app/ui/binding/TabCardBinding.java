/*
 * Holds a tabbed screen under a ConstraintLayout root: an adLayout card, icon and badge images, a
 * divider, a TabLayout with a title, a ViewPager2 and a frame container. Callers build it from
 * views already found, and getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.base.ViewSource;

public final class TabCardBinding implements ViewSource {
    public final CardView adLayout;
    public final AppCompatImageView badgeImage;
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    /**
     * Typed as plain View, so any view class can fill the divider slot.
     */
    public final View divider;
    public final AppCompatImageView iconImage;
    public final FrameLayout xContainer;
    public final AppCompatTextView titleText;
    /**
     * The fields are public and final, so callers read the views directly and cannot replace them
     * after construction.
     */
    public final ViewPager2 viewPager;

    /**
     * Arguments go root, adLayout, iconImage, divider, badgeImage, tabLayout, titleText,
     * viewPager, xContainer. The icon and badge are both AppCompatImageViews, so their order must
     * be kept.
     */
    public TabCardBinding(ConstraintLayout root, CardView adLayout, AppCompatImageView iconImage, View divider, AppCompatImageView badgeImage, TabLayout tabLayout, AppCompatTextView titleText, ViewPager2 viewPager, FrameLayout xContainer) {
        this.root = root;
        this.adLayout = adLayout;
        this.iconImage = iconImage;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.xContainer = xContainer;
    }

    @Override
    public View getView() { return root; }
}
