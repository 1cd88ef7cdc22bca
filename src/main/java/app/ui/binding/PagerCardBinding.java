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
    public final CardView cardView;
    public final AppCompatImageView badgeImage;
    public final ConstraintLayout root;
    public final View divider;
    public final AppCompatImageView iconImage;
    public final FrameLayout container;
    public final ViewPager2 viewPager;

    /**
     * Takes the same argument types in the same order as TabCardBinding's constructor. The icon
     * and badge share a type, so their order decides which field each one fills.
     */
    public PagerCardBinding(ConstraintLayout root, CardView cardView, AppCompatImageView iconImage, View divider, AppCompatImageView badgeImage, TabLayout tabLayout, AppCompatTextView appCompatTextView, ViewPager2 viewPager, FrameLayout container) {
        this.root = root;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.viewPager = viewPager;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
