/*
 * Stores a card and three text views under a RelativeLayout root, as passed to the constructor,
 * and returns the root from getView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

public final class ThreeTextCardBinding implements ViewSource {

    public final RelativeLayout rootLayout;

    public final CardView card;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * firstText, secondText and thirdText are all TextView, so argument order alone decides which
     * field gets which view.
     */
    public ThreeTextCardBinding(
            RelativeLayout rootLayout,
            CardView card,
            TextView firstText,
            TextView secondText,
            TextView thirdText) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getView() {
        return rootLayout;
    }
}
