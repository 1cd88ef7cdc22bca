/*
 * Holds the views of one card layout so callers reach them by field; getView returns the
 * ConstraintLayout root. The CardView and the frame container are the only fields that may be
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding a {@link CardView}.
 */
public final class CardItemBinding2 implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final AppCompatTextView action;
    @Nullable
    public final FrameLayout container;
    /**
     * Null-check before use; the constructor stores whatever it is given.
     */
    @Nullable
    public final CardView card;

    /**
     * The card comes second and title comes before image; title and action, and image and badge,
     * each share a type, so a swapped pair compiles but binds the wrong views.
     */
    public CardItemBinding2(@NonNull ConstraintLayout root,
                            @Nullable CardView card,
                            @NonNull AppCompatTextView title,
                            @NonNull AppCompatImageView image,
                            @NonNull TextView subtitle,
                            @NonNull AppCompatImageView badge,
                            @NonNull AppCompatTextView action,
                            @Nullable FrameLayout container) {
        this.root = root;
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
        this.action = action;
        this.container = container;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }
}
