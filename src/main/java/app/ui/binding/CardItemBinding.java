/*
 * Binds the bio detail layout. inflate looks up six children one at a time, with each lookup
 * nested inside the success of the one before, and builds the binding only when all six are found.
 * id always holds the id most recently tried, so when a check fails the exception names exactly
 * that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;
import app.keyboard.util.KeyboardThemeHelper;
import com.syrovio.wallpaper.R;

public final class CardItemBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final CardView card;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final TextView descriptionText;
    public final FrameLayout frame;
    public final AppCompatTextView actionText;

    /**
     * Stores the root and the six children without checks; inflate passes them in this exact
     * order.
     */
    public CardItemBinding(
            ConstraintLayout rootView,
            CardView card,
            AppCompatTextView titleText,
            AppCompatImageView iconImage,
            TextView descriptionText,
            FrameLayout frame,
            AppCompatTextView actionText) {
        this.rootView = rootView;
        this.card = card;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.frame = frame;
        this.actionText = actionText;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Inflates the bio detail screen with no parent; a missing child throws NullPointerException
     * naming its resource.
     */
    public static CardItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller attaches getView() itself.
        View view = layoutInflater.inflate(R.layout.bio_detail_activity, null, false);
        // Set before each lookup so that the throw below reports the id just tried. For example,
        // if the card and title exist but appCompatImageView is absent, id holds that image's id
        // when control falls through.
        int id = R.id.cardView;
        // The cast comes after the lookup, so a view of another class with this id throws
        // ClassCastException here instead of the missing-view error.
        CardView card = (CardView) KeyboardThemeHelper.findChildViewById(view, id);
        if (card != null) {
            id = R.id.titleText;
            AppCompatTextView titleText = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.appCompatImageView;
                AppCompatImageView iconImage = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.previewText;
                    TextView descriptionText = (TextView) KeyboardThemeHelper.findChildViewById(view, id);
                    if (descriptionText != null) {
                        id = R.id.frameLayout_7f0b0429;
                        FrameLayout frame = (FrameLayout) KeyboardThemeHelper.findChildViewById(view, id);
                        if (frame != null) {
                            id = R.id.actionText;
                            AppCompatTextView actionText = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(view, id);
                            if (actionText != null) {
                                // Reached only when all six lookups returned non-null; the root is
                                // cast to ConstraintLayout.
                                return new CardItemBinding((ConstraintLayout) view, card, titleText, iconImage, descriptionText, frame, actionText);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls out of the nesting to this line, and no other path reaches it.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
