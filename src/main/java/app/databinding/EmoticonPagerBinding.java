package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewSource;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the emoticon pager: tabs over a pager of emoticon groups, a loading bar, an empty
 * state with its action, and the font button. getView returns the container.
 */
public final class EmoticonPagerBinding implements ViewSource {

    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ProgressBar loadingPB;
    public final LinearLayout emptyLL;
    public final TextView emptyActionTV;
    public final View fontButton;

    public EmoticonPagerBinding(FrameLayout container, TabLayout tabLayout, ViewPager2 viewPager, ProgressBar loadingPB, LinearLayout emptyLL, TextView emptyActionTV, View fontButton) {
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.loadingPB = loadingPB;
        this.emptyLL = emptyLL;
        this.emptyActionTV = emptyActionTV;
        this.fontButton = fontButton;
    }

    @Override
    public View getView() {
        return this.container;
    }
}
