/*
 * Holds a RatioCardView and an AppCompatImageView, plus an int variant that getView switches on.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.syrovio.view.RatioCardView;

import app.binding.base.ViewSource;

public final class RatioCardBinding implements ViewSource {
    public final AppCompatImageView imageView;
    public final RatioCardView ratioCard;
    /**
     * Selects a branch in getView. Any value other than 0 or 1 takes the default branch.
     */
    public final int variant;

    /**
     * variant is stored as given, with no range check.
     */
    public RatioCardBinding(RatioCardView ratioCard, AppCompatImageView imageView, int variant) {
        this.variant = variant;
        this.ratioCard = ratioCard;
        this.imageView = imageView;
    }

    // Every layout variant shares the card as its root.
    @Override
    public View getView() {
        switch (variant) {
            case 0:
                return ratioCard;
            case 1:
                return ratioCard;
            default:
                return ratioCard;
        }
    }
}
