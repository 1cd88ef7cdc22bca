/*
 * Keeps a ConstraintLayout root with a card, a progress bar, four texts and a content view, stored
 * unchecked by the constructor; getView returns root, not card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

public final class ProgressCardBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final ProgressBar progressBar;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;
    /**
     * Typed as plain View, so any view subtype can be passed.
     */
    public final View contentView;

    /**
     * firstText through fourthText share one type, so only argument position tells them apart, and
     * a swapped call compiles.
     */
    public ProgressCardBinding(ConstraintLayout root, CardView card, ProgressBar progressBar, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, AppCompatTextView fourthText, View contentView) {
        this.root = root;
        this.card = card;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.contentView = contentView;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
