/*
 * Stores the views of a panorama screen under a ConstraintLayout root that getView returns: a
 * PanoramaView, a progress bar, an image view, two images, a title and an overlay frame. Two
 * accessors give the maker screen its own names for rightImage and overlayFrame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.panorama.PanoramaView;

public final class PanoramaBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final AppCompatImageView imageView;
    /**
     * leftImage and rightImage are both ImageView; getDoneIV returns rightImage, not leftImage.
     */
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView titleText;
    public final PanoramaView panoramaView;
    public final ProgressBar progressBar;
    public final FrameLayout overlayFrame;

    /**
     * Assigns the arguments in order with no checks, so swapping the left and right image
     * arguments still compiles.
     */
    public PanoramaBinding(
            ConstraintLayout rootView,
            AppCompatImageView imageView,
            ImageView leftImage,
            ImageView rightImage,
            TextView titleText,
            PanoramaView panoramaView,
            ProgressBar progressBar,
            FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.panoramaView = panoramaView;
        this.progressBar = progressBar;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /** The maker screen reads the views under these names. */
    public ImageView getDoneIV() { return rightImage; }
    /**
     * Returns the same object as overlayFrame.
     */
    public FrameLayout getXContainer() { return overlayFrame; }
}
