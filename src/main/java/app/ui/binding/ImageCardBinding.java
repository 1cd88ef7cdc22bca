/*
 * Turns the generic_image_template_view layout into typed references: inflate builds the view
 * tree, looks up the ad_image child, and wraps both so callers reach the image and hand the card
 * root to whatever reads ViewSource.getView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.syrovio.view.RatioImageView;
import com.syrovio.wallpaper.R;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of generic_image_template_view: a CardView around one RatioImageView.
 */
public final class ImageCardBinding implements ViewSource {
    public final CardView root;
    public final RatioImageView image;

    public ImageCardBinding(CardView root, RatioImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public View getView() {
        return root;
    }

    /**
     * Inflates the card without attaching it to parent; a missing image throws
     * NullPointerException naming it.
     */
    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent only lends layout params here, so the caller must add getView() to a parent
        // itself.
        View view = inflater.inflate(R.layout.generic_image_template_view, parent, false);
        RatioImageView image = (RatioImageView) ViewBindings.findChildViewById(view, R.id.ad_image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.ad_image)));
        }
        // The layout's root must be a CardView, or this cast throws ClassCastException.
        return new ImageCardBinding((CardView) view, image);
    }
}
