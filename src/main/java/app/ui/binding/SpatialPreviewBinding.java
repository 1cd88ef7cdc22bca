package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.spatial.SpatialView;

/**
 * Preview screen built around a SpatialView, with cover, preview and thumbnail images, a label and
 * a container.
 */
public final class SpatialPreviewBinding implements ViewSource {

    public final ConstraintLayout root;
    public final AppCompatImageView coverImage;
    public final ImageView previewImage;
    public final TextView labelText;
    public final ImageView thumbImage;
    public final SpatialView spatialView;
    public final FrameLayout container;

    /**
     * coverImage is an AppCompatImageView, but previewImage and thumbImage are plain ImageViews,
     * so those two can be swapped in this call without a compile error.
     */
    public SpatialPreviewBinding(ConstraintLayout root, AppCompatImageView coverImage, ImageView previewImage, TextView labelText, ImageView thumbImage, SpatialView spatialView, FrameLayout container) {
        this.root = root;
        this.coverImage = coverImage;
        this.previewImage = previewImage;
        this.labelText = labelText;
        this.thumbImage = thumbImage;
        this.spatialView = spatialView;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /** The spatial maker screen reads the container under this name. */
    public FrameLayout getXContainer() { return container; }
}
