/*
 * Holds the views of one maker layout so callers use fields instead of lookups; getView returns
 * the ConstraintLayout root as the view to attach. Only the container and the ArtMakerView may be
 * null, and getXContainer exposes the container under another name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.maker.view.ArtMakerView;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding an {@link ArtMakerView}.
 */
public final class ArtMakerBinding implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AppCompatTextView caption;
    /**
     * Callers must null-check this, also when they reach it through getXContainer, which returns
     * it unchanged.
     */
    @Nullable
    public final FrameLayout container;
    @Nullable
    public final ArtMakerView maker;
    @NonNull
    public final AppCompatTextView action;

    /**
     * The parameter order differs from the field order, and title, caption and action share one
     * type, so a swapped argument still compiles but binds the wrong view.
     */
    public ArtMakerBinding(@NonNull ConstraintLayout root,
                           @NonNull AppCompatImageView image,
                           @NonNull AppCompatTextView title,
                           @NonNull TextView subtitle,
                           @NonNull AppCompatTextView caption,
                           @Nullable ArtMakerView maker,
                           @NonNull AppCompatTextView action,
                           @Nullable FrameLayout container) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.maker = maker;
        this.action = action;
        this.container = container;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    /** The maker screen reads the views under these names. */
    public FrameLayout getXContainer() { return container; }
}
