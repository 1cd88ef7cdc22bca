/*
 * Keeps a ConstraintLayout root with a card, two texts, an icon and a frame as final fields;
 * nothing here inflates or looks them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

public final class CardHeaderBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatTextView titleText;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitleText;
    public final FrameLayout container;

    /**
     * No argument is checked, so a null is stored as given; titleText and subtitleText share a
     * type, so swapping them in a call still compiles.
     */
    public CardHeaderBinding(ConstraintLayout root, CardView card, AppCompatTextView titleText, AppCompatImageView icon, AppCompatTextView subtitleText, FrameLayout container) {
        this.root = root;
        this.card = card;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
