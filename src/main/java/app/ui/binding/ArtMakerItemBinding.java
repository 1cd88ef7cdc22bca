/*
 * Groups the views of a maker item layout as public final fields, each set once by the
 * constructor. getView hands out the root, and three accessors give the screen its own names for
 * some of the same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.maker.view.ArtMakerView;

public final class ArtMakerItemBinding implements ViewSource {

    /**
     * Root returned by getView; the caller supplies it together with the other views.
     */
    public final ConstraintLayout rootView;

    public final AppCompatImageView imageView;
    public final View divider;
    public final ImageView leftImage;
    public final TextView titleText;
    public final ArtMakerView artMakerView;
    public final ImageView rightImage;
    public final RecyclerView recyclerView;
    public final FrameLayout overlayFrame;

    /**
     * Assigns the arguments in order without checks. leftImage and rightImage are both ImageView,
     * so swapping them at a call site still compiles and binds the wrong one.
     */
    public ArtMakerItemBinding(
            ConstraintLayout rootView,
            AppCompatImageView imageView,
            View divider,
            ImageView leftImage,
            TextView titleText,
            ArtMakerView artMakerView,
            ImageView rightImage,
            RecyclerView recyclerView,
            FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.divider = divider;
        this.leftImage = leftImage;
        this.titleText = titleText;
        this.artMakerView = artMakerView;
        this.rightImage = rightImage;
        this.recyclerView = recyclerView;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public android.view.View getView() {
        return rootView;
    }

    /** The maker screen reads the views under these names. */
    public ImageView getDoneTV() { return leftImage; }
    /**
     * Returns titleText, the same object as the public field.
     */
    public TextView getTextView() { return titleText; }
    /**
     * Returns overlayFrame, the frame the screen reads as its XContainer.
     */
    public FrameLayout getXContainer() { return overlayFrame; }
}
