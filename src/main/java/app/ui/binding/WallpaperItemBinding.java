/*
 * Holds the views of one wallpaper item layout under a ConstraintLayout root, which getView
 * returns. Only the WallpaperPreviewView may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.wallpaper.view.WallpaperPreviewView;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding a {@link WallpaperPreviewView}.
 */
public final class WallpaperItemBinding implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final ProgressBar progress;
    /**
     * Every other field is required; code that touches the preview must null-check it.
     */
    @Nullable
    public final WallpaperPreviewView preview;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final AppCompatImageView image;

    /**
     * Title comes before image here, although the fields run the other way; image and badge share
     * AppCompatImageView, so swapping them compiles and binds the wrong view.
     */
    public WallpaperItemBinding(@NonNull ConstraintLayout root,
                                @NonNull AppCompatTextView title,
                                @NonNull AppCompatImageView image,
                                @NonNull ProgressBar progress,
                                @Nullable WallpaperPreviewView preview,
                                @NonNull AppCompatImageView badge) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.badge = badge;
        this.progress = progress;
        this.preview = preview;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }
}
