/*
 * Bundles views of a card screen that have already been found elsewhere; nothing in this class
 * inflates a layout or looks up views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

/**
 * Holds a RelativeLayout root with the ad card, two text views, a divider and the overlay container.
 */
public final class CardTextBinding implements ViewSource {

    public final RelativeLayout rootLayout;

    public final TextView label;
    public final CardView adLayout;
    public final AppCompatTextView titleText;
    public final View divider;
    public final FrameLayout xContainer;

    /**
     * Assigns each argument unchanged. label and titleText are both text views, and an
     * AppCompatTextView is also a TextView, so passing the title view as label still compiles.
     */
    public CardTextBinding(
            RelativeLayout rootLayout,
            TextView label,
            CardView adLayout,
            AppCompatTextView titleText,
            View divider,
            FrameLayout xContainer) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.adLayout = adLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.xContainer = xContainer;
    }

    @Override
    public View getView() {
        // Returns the RelativeLayout root, the view a host adds to its hierarchy.
        return rootLayout;
    }
}
