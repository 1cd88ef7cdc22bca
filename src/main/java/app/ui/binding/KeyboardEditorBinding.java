/*
 * Keeps references to the keyboard editor screen as public final fields, each set once. They are a
 * preview view and a background view, a tab layout with a ViewPager2, a back image, a title, a
 * strip and two frames. getView returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.base.ViewSource;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;
import com.google.android.material.tabs.TabLayout;

public final class KeyboardEditorBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final FrameLayout activateLayout;
    public final AppCompatImageView backImage;
    public final KeyboardBackgroundView backgroundView;
    public final TextView titleText;
    public final KeyboardPreviewView previewView;
    public final LinearLayout stripLayout;
    /**
     * Stores the Material TabLayout; this class does not link it to pager.
     */
    public final TabLayout tabLayout;
    /**
     * Stores the ViewPager2 only; no adapter is set on it here.
     */
    public final ViewPager2 pager;
    public final FrameLayout pagerFrame;

    /**
     * Stores views as given, with no null checks. activateLayout and pagerFrame are both
     * FrameLayout, so swapping those arguments still compiles and binds the wrong view.
     */
    public KeyboardEditorBinding(
            ConstraintLayout rootView,
            FrameLayout activateLayout,
            AppCompatImageView backImage,
            KeyboardBackgroundView backgroundView,
            TextView titleText,
            KeyboardPreviewView previewView,
            LinearLayout stripLayout,
            TabLayout tabLayout,
            ViewPager2 pager,
            FrameLayout pagerFrame) {
        this.rootView = rootView;
        this.activateLayout = activateLayout;
        this.backImage = backImage;
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.previewView = previewView;
        this.stripLayout = stripLayout;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.pagerFrame = pagerFrame;
    }

    @Override
    public View getView() {
        // Returns the root, so the host can add the whole editor at once.
        return rootView;
    }
}
