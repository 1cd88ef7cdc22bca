package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.color.picker.hsv.HSVSlideView;
import com.syrovio.view.SolidView;

import app.binding.base.ViewSource;

public final class ColorPickerBinding implements ViewSource {
    public final RecyclerView recyclerView;
    public final HSVSlideView hueSlider;
    public final ConstraintLayout root;
    public final SolidView solidPreview;

    /**
     * Arguments go root, recyclerView, hueSlider, solidPreview; getView returns the
     * ConstraintLayout root.
     */
    public ColorPickerBinding(ConstraintLayout root, RecyclerView recyclerView, HSVSlideView hueSlider, SolidView solidPreview) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.hueSlider = hueSlider;
        this.solidPreview = solidPreview;
    }

    @Override
    public View getView() { return root; }
}
