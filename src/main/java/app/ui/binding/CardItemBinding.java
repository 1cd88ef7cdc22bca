package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

/**
 * Holds a ConstraintLayout root with a card, title, icon, description and frame.
 */
public final class CardItemBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final CardView card;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final TextView descriptionText;
    public final FrameLayout frame;

    /**
     * An AppCompatTextView fits both the titleText and descriptionText slots, so argument order
     * alone keeps them apart.
     */
    public CardItemBinding(
            ConstraintLayout rootView,
            CardView card,
            AppCompatTextView titleText,
            AppCompatImageView iconImage,
            TextView descriptionText,
            FrameLayout frame) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.frame = frame;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
