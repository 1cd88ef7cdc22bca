/*
 * Keeps a RelativeLayout root with a card, a frame and three TextViews as final fields set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

public final class CardTextsBinding implements ViewSource {

    public final RelativeLayout root;
    public final CardView card;
    public final FrameLayout frame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    /**
     * titleText, subtitleText and detailText share one type, so their order in a call is not
     * checked by the compiler.
     */
    public CardTextsBinding(RelativeLayout root, CardView card, FrameLayout frame, TextView titleText, TextView subtitleText, TextView detailText) {
        this.root = root;
        this.card = card;
        this.frame = frame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
