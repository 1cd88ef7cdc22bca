package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

/**
 * Holds a RelativeLayout root with a card, two text views, a divider and a frame.
 */
public final class CardTextBinding implements ViewSource {

    public final RelativeLayout rootLayout;

    public final TextView label;
    public final CardView card;
    public final AppCompatTextView titleText;
    public final View divider;
    public final FrameLayout frame;

    /**
     * An AppCompatTextView is also a TextView, so it fits both the label and titleText slots; keep
     * the order.
     */
    public CardTextBinding(
            RelativeLayout rootLayout,
            TextView label,
            CardView card,
            AppCompatTextView titleText,
            View divider,
            FrameLayout frame) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.card = card;
        this.titleText = titleText;
        this.divider = divider;
        this.frame = frame;
    }

    @Override
    public View getView() {
        return rootLayout;
    }
}
