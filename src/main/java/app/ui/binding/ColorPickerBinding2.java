/*
 * Keeps references to a color picker panel: a list, an HSV slider, two seek bars with labels, two
 * constraint groups and a few plain views, each set once by the constructor. The caller finds the
 * views and passes them in, and getView returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.color.picker.hsv.HSVSlideView;

public final class ColorPickerBinding2 implements ViewSource {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so hiding
     * cornerGroup hides all of them together; sizeGroup works the same way.
     */
    public final Group cornerGroup;
    public final AppCompatSeekBar seekBar;
    public final AppCompatTextView titleText;
    /**
     * Stores the HSV slider as passed; this class neither configures nor reads it.
     */
    public final HSVSlideView hsvSlideView;
    public final TextView valueText;
    public final View divider;
    public final AppCompatImageView iconImage;
    public final Group sizeGroup;
    public final AppCompatSeekBar secondSeekBar;
    public final AppCompatTextView secondLabel;

    /**
     * seekBar and secondSeekBar, cornerGroup and sizeGroup, and titleText and secondLabel share types.
     * Argument order alone decides which field each fills.
     */
    public ColorPickerBinding2(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            Group cornerGroup,
            AppCompatSeekBar seekBar,
            AppCompatTextView titleText,
            HSVSlideView hsvSlideView,
            TextView valueText,
            View divider,
            AppCompatImageView iconImage,
            Group sizeGroup,
            AppCompatSeekBar secondSeekBar,
            AppCompatTextView secondLabel) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cornerGroup = cornerGroup;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.hsvSlideView = hsvSlideView;
        this.valueText = valueText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.sizeGroup = sizeGroup;
        this.secondSeekBar = secondSeekBar;
        this.secondLabel = secondLabel;
    }

    @Override
    public View getView() {
        // Returns the root, not the HSV slider or either group.
        return rootView;
    }
}
