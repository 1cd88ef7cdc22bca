package app.ui.binding;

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

import com.syrovio.maker.view.ArtMakerView;

/**
 * Holds a ConstraintLayout root with an ArtMakerView, a list, two seek bars, several labels, a
 * progress bar and an overlay frame.
 */
public final class ArtMakerEditorBinding implements ViewSource {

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
    /**
     * The pairs are ordered differently: sizeSeekBar comes before its label, but opacitySeekBar
     * comes after opacityLabel. Follow the constructor, not a pattern.
     */
    public final AppCompatSeekBar sizeSeekBar;
    public final AppCompatTextView sizeLabel;
    public final AppCompatTextView opacityLabel;
    public final AppCompatSeekBar opacitySeekBar;
    public final AppCompatTextView rotationLabel;
    public final AppCompatTextView valueLabel;
    public final ProgressBar progressBar;
    public final FrameLayout overlayFrame;

    /**
     * Eighteen arguments with repeated types: three plain Views, two seek bars and five
     * AppCompatTextViews. Any swap among same-typed arguments compiles but binds the wrong view.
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
        return rootView;
    }

    /** The parallax maker screen reads the views under these names. */
    public ArtMakerView getMakerView() { return artMakerView; }
    public FrameLayout getXContainer() { return overlayFrame; }
    public ProgressBar getLoadingBar() { return progressBar; }
    public ImageView getDoneIV() { return thumbImage; }
    public TextView getAddLayersHintTV() { return titleText; }
    public View getBlockerView() { return topDivider; }
}
