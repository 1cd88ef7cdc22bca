package app.views;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

/**
 * Holds a theme preview card: the CardView root with the keyboard background view, the keyboard
 * preview view and the strip of toolbar icons.
 */
public final class PreviewCardBinding implements ViewSource {

    public final CardView cardView;
    public final View backgroundView;
    public final View previewView;
    public final View stripLayout;
    public final int variant;

    /**
     * variant tells which list built the card; every value gives the same root.
     */
    public PreviewCardBinding(CardView cardView, View backgroundView, View previewView, View stripLayout, int variant) {
        this.cardView = cardView;
        this.backgroundView = backgroundView;
        this.previewView = previewView;
        this.stripLayout = stripLayout;
        this.variant = variant;
    }

    @Override
    public View getView() {
        return cardView;
    }
}
