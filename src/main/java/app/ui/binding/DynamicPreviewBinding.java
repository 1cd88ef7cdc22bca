/*
 * Holds the views of one layout built around a DynamicView, and getView returns the
 * ConstraintLayout root. The preview and the frame container may be null and every other field is
 * required; getDoneTV hands out the title field and getXContainer the container, under the names
 * the maker screen uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.dynamic.view.DynamicView;

/**
 * Binding class for a layout holding a {@link DynamicView}.
 */
public final class DynamicPreviewBinding implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView caption;
    @NonNull
    public final AppCompatTextView action;
    @NonNull
    public final ProgressBar progress;
    @Nullable
    public final FrameLayout container;
    /**
     * May be null, so code that uses the preview must check it first.
     */
    @Nullable
    public final DynamicView preview;

    /**
     * Nine parameters in an order unlike the fields; title, caption and action are all
     * AppCompatTextView, so the compiler does not catch order mistakes among them.
     */
    public DynamicPreviewBinding(@NonNull ConstraintLayout root,
                                 @NonNull AppCompatImageView image,
                                 @NonNull AppCompatTextView title,
                                 @NonNull TextView subtitle,
                                 @NonNull AppCompatTextView caption,
                                 @NonNull ProgressBar progress,
                                 @NonNull AppCompatTextView action,
                                 @Nullable DynamicView preview,
                                 @Nullable FrameLayout container) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.progress = progress;
        this.action = action;
        this.preview = preview;
        this.container = container;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    /** The maker screen reads the views under these names. */
    public AppCompatTextView getDoneTV() { return title; }
    /**
     * Returns the container unchanged, null included.
     */
    public FrameLayout getXContainer() { return container; }
}
