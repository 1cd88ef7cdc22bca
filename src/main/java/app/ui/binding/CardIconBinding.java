/*
 * Keeps a ConstraintLayout root with a card, a title, a subtitle, two icons, an action text and a
 * frame, exactly as passed to the constructor, and does no lookup or checking.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

public final class CardIconBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    /**
     * Declared as plain TextView, unlike title, so any TextView subclass can be passed.
     */
    public final TextView subtitle;
    public final AppCompatImageView endIcon;
    public final AppCompatTextView action;
    public final FrameLayout container;

    /**
     * icon and endIcon share a type, so exchanging them in a call compiles but binds them
     * reversed.
     */
    public CardIconBinding(ConstraintLayout root, CardView card, AppCompatTextView title, AppCompatImageView icon, TextView subtitle, AppCompatImageView endIcon, AppCompatTextView action, FrameLayout container) {
        this.root = root;
        this.card = card;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.endIcon = endIcon;
        this.action = action;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
