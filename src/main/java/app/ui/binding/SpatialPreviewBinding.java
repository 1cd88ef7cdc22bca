/*
 * Inflates a layout with a cover image, a preview image, a label, a thumbnail, a SpatialView and a
 * container, and binds them with the ConstraintLayout root. inflate walks a table of six ids,
 * throws at the first absent child, and casts the found views by index. getXContainer returns the
 * same reference as the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

import com.syrovio.wallpaper.spatial.SpatialView;

public final class SpatialPreviewBinding implements ViewSource {

    public final ConstraintLayout root;
    public final AppCompatImageView coverImage;
    public final ImageView previewImage;
    public final TextView labelText;
    /**
     * previewImage and thumbImage are plain ImageView, unlike coverImage, so both accept any
     * ImageView.
     */
    public final ImageView thumbImage;
    public final SpatialView spatialView;
    public final FrameLayout container;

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

    /**
     * Inflates spatial_maker_activity without attaching it; a missing child throws
     * NullPointerException naming it.
     */
    public static SpatialPreviewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.spatial_maker_activity, null, false);
        // Order fixes the index of each view in the return below: 0 cover, 1 preview, 2 label, 3
        // thumb, 4 spatial view, 5 container.
        int[] ids = {R.id.coverImage, R.id.previewImage, R.id.labelText, R.id.thumbImage, R.id.spatialView, R.id.container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // Throwing here stops the loop, so with previewImage absent, only it is named and
            // later ids are not searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Casts run only after all six lookups succeed; a view of the wrong type throws
        // ClassCastException here instead of the missing-view error.
        return new SpatialPreviewBinding((ConstraintLayout) root, (AppCompatImageView) views[0], (ImageView) views[1],
                (TextView) views[2], (ImageView) views[3], (SpatialView) views[4], (FrameLayout) views[5]);
    }
}
