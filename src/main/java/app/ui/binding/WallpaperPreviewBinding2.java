/*
 * Holds the views of a wallpaper preview layout under a ConstraintLayout root, which getView
 * returns. The thumbnail, primary image, loading bar, both FrameLayouts, the WallpaperPreviewView
 * and the cover may be null, while the title, group, badge and secondary image are required.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.syrovio.wallpaper.view.WallpaperPreviewView;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding a {@link WallpaperPreviewView}.
 */
public final class WallpaperPreviewBinding2 implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView title;
    @Nullable
    public final AppCompatImageView thumbnail;
    @Nullable
    public final AppCompatImageView primaryImage;
    @Nullable
    public final ProgressBar loading;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final AppCompatImageView secondaryImage;
    /**
     * A ConstraintLayout Group, so the views it references can be shown or hidden together through
     * this one field.
     */
    @NonNull
    public final Group group;
    /**
     * content and container are both FrameLayouts; the constructor takes content second and
     * container last, so swapping them compiles but exchanges the two frames.
     */
    @Nullable
    public final FrameLayout content;
    @Nullable
    public final FrameLayout container;
    @Nullable
    public final WallpaperPreviewView wallpaperPreview;
    @Nullable
    public final AppCompatImageView cover;

    /**
     * Five parameters are AppCompatImageView (thumbnail, primaryImage, secondaryImage, badge and
     * cover), so this order must be kept exactly, because the compiler cannot catch a swap among
     * them.
     */
    public WallpaperPreviewBinding2(@NonNull ConstraintLayout root,
                                    @Nullable FrameLayout content,
                                    @NonNull AppCompatTextView title,
                                    @Nullable AppCompatImageView thumbnail,
                                    @NonNull Group group,
                                    @Nullable AppCompatImageView primaryImage,
                                    @NonNull AppCompatImageView secondaryImage,
                                    @Nullable ProgressBar loading,
                                    @Nullable WallpaperPreviewView wallpaperPreview,
                                    @NonNull AppCompatImageView badge,
                                    @Nullable AppCompatImageView cover,
                                    @Nullable FrameLayout container) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.primaryImage = primaryImage;
        this.group = group;
        this.title = title;
        this.secondaryImage = secondaryImage;
        this.loading = loading;
        this.badge = badge;
        this.content = content;
        this.container = container;
        this.wallpaperPreview = wallpaperPreview;
        this.cover = cover;
    }

    /**
     * Returns the root, so the whole layout, group and frames included, is what gets attached.
     */
    @Override
    @NonNull
    public View getView() {
        return root;
    }

}
