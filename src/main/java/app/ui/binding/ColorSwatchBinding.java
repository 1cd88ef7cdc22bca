/*
 * Stores four views of a color swatch screen and their ConstraintLayout root, as passed to the
 * constructor, and returns that root from getView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.color.picker.hsv.HSVSlideView;
import com.syrovio.view.SolidView;

public final class ColorSwatchBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final HSVSlideView hsvSlideView;
    public final SolidView solidView;

    /**
     * Makes no checks, so a null argument stays null in its field until something reads it.
     */
    public ColorSwatchBinding(
            ConstraintLayout rootView,
            RecyclerView recyclerView,
            TextView titleText,
            HSVSlideView hsvSlideView,
            SolidView solidView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.hsvSlideView = hsvSlideView;
        this.solidView = solidView;
    }

    @Override
    public View getView() {
        // The root is the view a host attaches.
        return rootView;
    }
}
