/*
 * Holds a pager screen's views under a ConstraintLayout root: an adLayout card, icon and badge
 * images, a divider, a ViewPager2 and a frame container. Callers pass views already found, and
 * getView returns the root.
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

public final class PagerCardBinding implements ViewSource {
    public final CardView adLayout;
    public final AppCompatImageView badgeImage;
    public final ConstraintLayout root;
    /**
     * Typed as plain View, so any view class can fill the divider slot.
     */
    public final View divider;
    public final AppCompatImageView iconImage;
    public final FrameLayout xContainer;
    public final ViewPager2 viewPager;

    /**
     * The two AppCompatImageView arguments, iconImage then badgeImage, share a type, so callers
     * must keep their order.
     */
    public PagerCardBinding(ConstraintLayout root, CardView adLayout, AppCompatImageView iconImage, View divider, AppCompatImageView badgeImage, TabLayout tabLayout, AppCompatTextView appCompatTextView, ViewPager2 viewPager, FrameLayout xContainer) {
        this.root = root;
        this.adLayout = adLayout;
        this.iconImage = iconImage;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.viewPager = viewPager;
        this.xContainer = xContainer;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
