package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;
import app.dispatch.ColoredPathItemBinding;

/**
 * Holds the views of one card layout with a button and a title. Every field is final and set only
 * by the constructor, and getView always returns root.
 */
public final class CardButtonBinding2 implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatButton button;
    public final ColoredPathItemBinding includedBinding;
    public final AppCompatTextView title;

    public CardButtonBinding2(ConstraintLayout root, CardView card, AppCompatButton button, ColoredPathItemBinding includedBinding, AppCompatTextView title) {
        this.root = root;
        this.card = card;
        this.button = button;
        this.includedBinding = includedBinding;
        this.title = title;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
