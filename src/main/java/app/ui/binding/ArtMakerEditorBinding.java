/*
 * Holds typed references to every view in the parallax maker layout and gives out the root through
 * the ViewSource contract. The static inflate method builds the layout and looks up seventeen
 * child ids in a fixed order. It stops at the first id it cannot find, and otherwise hands the
 * found views to the constructor by array position. Each accessor returns the same object as a
 * public field, under the name the screen reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

import com.syrovio.maker.view.ArtMakerView;
import com.syrovio.wallpaper.R;

public final class ArtMakerEditorBinding implements ViewSource {

    /**
     * Root of the inflated layout. getView returns it, so a caller that attaches this binding
     * attaches this view.
     */
    public final ConstraintLayout rootView;

    public final TextView titleText;
    public final AppCompatImageView iconImage;
    public final View topDivider;
    public final View bottomDivider;
    public final ImageView thumbImage;
    public final AppCompatTextView labelText;
    public final RecyclerView recyclerView;
    public final View separatorView;
    public final ArtMakerView artMakerView;
    public final AppCompatSeekBar sizeSeekBar;
    public final AppCompatTextView sizeLabel;
    public final AppCompatTextView opacityLabel;
    public final AppCompatSeekBar opacitySeekBar;
    public final AppCompatTextView rotationLabel;
    public final AppCompatTextView valueLabel;
    public final ProgressBar progressBar;
    public final FrameLayout overlayFrame;

    /**
     * Stores each argument as given, with no null or type checks. inflate passes views in the same
     * order as its ids array, so a new field also needs a new id in the matching position there.
     */
    public ArtMakerEditorBinding(
            ConstraintLayout rootView,
            TextView titleText,
            AppCompatImageView iconImage,
            View topDivider,
            View bottomDivider,
            ImageView thumbImage,
            AppCompatTextView labelText,
            RecyclerView recyclerView,
            View separatorView,
            ArtMakerView artMakerView,
            AppCompatSeekBar sizeSeekBar,
            AppCompatTextView sizeLabel,
            AppCompatTextView opacityLabel,
            AppCompatSeekBar opacitySeekBar,
            AppCompatTextView rotationLabel,
            AppCompatTextView valueLabel,
            ProgressBar progressBar,
            FrameLayout overlayFrame) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.thumbImage = thumbImage;
        this.labelText = labelText;
        this.recyclerView = recyclerView;
        this.separatorView = separatorView;
        this.artMakerView = artMakerView;
        this.sizeSeekBar = sizeSeekBar;
        this.sizeLabel = sizeLabel;
        this.opacityLabel = opacityLabel;
        this.opacitySeekBar = opacitySeekBar;
        this.rotationLabel = rotationLabel;
        this.valueLabel = valueLabel;
        this.progressBar = progressBar;
        this.overlayFrame = overlayFrame;
    }

    @Override
    public View getView() {
        // Returns the root rather than any child; this is the view a host places into its parent
        // or window.
        return rootView;
    }

    /** The parallax maker screen reads the views under these names. */
    public ArtMakerView getMakerView() { return artMakerView; }
    /**
     * Returns overlayFrame, the same object as the public field, under the XContainer name the
     * screen calls.
     */
    public FrameLayout getXContainer() { return overlayFrame; }
    public ProgressBar getLoadingBar() { return progressBar; }
    /**
     * The done image is the thumbImage field, and the add-layers hint below is titleText. The
     * accessor name, not the field name, is what the screen calls.
     */
    public ImageView getDoneIV() { return thumbImage; }
    public TextView getAddLayersHintTV() { return titleText; }
    /**
     * The blocker is topDivider, typed as a plain View, so the caller gets no narrower type.
     */
    public View getBlockerView() { return topDivider; }

    /** Inflates the parallax maker layout with no parent; a missing view throws, naming its id. */
    public static ArtMakerEditorBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is left detached; the caller must
        // add getView() to a hierarchy itself.
        View root = inflater.inflate(R.layout.parallax_wallpaper_maker_activity, null, false);
        // A view's place in this array fixes its index in views. For example, R.id.artMakerView is
        // at index 8, so views[8] is cast to ArtMakerView below. Reordering ids without reordering
        // the casts gives a ClassCastException or puts a view in the wrong field.
        int[] ids = {R.id.titleText, R.id.iconImage, R.id.topDivider, R.id.bottomDivider, R.id.thumbImage,
                R.id.labelText, R.id.recyclerView, R.id.separatorView, R.id.artMakerView, R.id.sizeSeekBar,
                R.id.sizeLabel, R.id.opacityLabel, R.id.opacitySeekBar, R.id.rotationLabel, R.id.valueLabel,
                R.id.progressBar, R.id.overlayFrame};
        // One slot per id, filled by the loop below.
        View[] views = new View[ids.length];
        // Looks up ids in array order and stops at the first one not found, so only the earliest
        // missing id is reported even when several are absent.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // A null result means the layout lacks that id. The message carries the full resource
            // name from getResourceName, so the missing view can be located in the layout.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Casts the root to ConstraintLayout and each slot to its field type by index. A root or
        // child of another type fails here with ClassCastException, which happens only after every
        // lookup has passed.
        return new ArtMakerEditorBinding((ConstraintLayout) root, (TextView) views[0], (AppCompatImageView) views[1],
                views[2], views[3], (ImageView) views[4], (AppCompatTextView) views[5], (RecyclerView) views[6],
                views[7], (ArtMakerView) views[8], (AppCompatSeekBar) views[9], (AppCompatTextView) views[10],
                (AppCompatTextView) views[11], (AppCompatSeekBar) views[12], (AppCompatTextView) views[13],
                (AppCompatTextView) views[14], (ProgressBar) views[15], (FrameLayout) views[16]);
    }
}
