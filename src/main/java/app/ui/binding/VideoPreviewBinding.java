/*
 * Holds the views of a video preview layout built around a media3 PlayerView, and getView returns
 * the ConstraintLayout root. The spinner, player, loading bar, thumbnail and container may be
 * null, and the getters give the video maker screen its own names for the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding a {@link PlayerView}.
 */
public final class VideoPreviewBinding implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView badge;
    @Nullable
    public final ProgressBar spinner;
    @Nullable
    public final PlayerView player;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final ImageView overlay;
    @Nullable
    public final FrameLayout container;
    @Nullable
    public final ProgressBar loading;
    @Nullable
    public final ImageView thumbnail;

    /**
     * Two parameters are ProgressBars and several are image views, so the parameter order, which
     * differs from the field order, must be kept exactly; a swap still compiles.
     */
    public VideoPreviewBinding(@NonNull ConstraintLayout root,
                               @NonNull AppCompatImageView image,
                               @NonNull ImageView overlay,
                               @Nullable ImageView thumbnail,
                               @Nullable ProgressBar spinner,
                               @Nullable PlayerView player,
                               @Nullable ProgressBar loading,
                               @NonNull AppCompatImageView badge,
                               @Nullable FrameLayout container) {
        this.root = root;
        this.image = image;
        this.overlay = overlay;
        this.badge = badge;
        this.spinner = spinner;
        this.player = player;
        this.thumbnail = thumbnail;
        this.loading = loading;
        this.container = container;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    /** The video maker screen reads the views under these names. */
    public AppCompatImageView getBackIV() { return image; }
    /**
     * Returns overlay, the required ImageView.
     */
    public ImageView getChangeIV() { return overlay; }
    /**
     * Returns thumbnail, which may be null.
     */
    public ImageView getDoneIV() { return thumbnail; }
    /**
     * Returns spinner; the loading field has no getter.
     */
    public ProgressBar getLoadingPB() { return spinner; }
    /**
     * May return null; callers must check before attaching a player.
     */
    public PlayerView getPlayerView() { return player; }
    /**
     * Returns badge, not thumbnail.
     */
    public AppCompatImageView getThumbIV() { return badge; }
    /**
     * Returns the container unchanged, null included.
     */
    public FrameLayout getXContainer() { return container; }
}
