/*
 * Pairs an HSVSlideView with a RecyclerView under a ConstraintLayout root; the constructor stores
 * them unchecked, and nothing here links slider and list.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.color.picker.hsv.HSVSlideView;

public final class HsvPaletteBinding implements ViewSource {

    public final ConstraintLayout root;
    public final HSVSlideView hsvSlider;
    /**
     * No adapter or layout manager is set on it here.
     */
    public final RecyclerView swatchList;

    public HsvPaletteBinding(ConstraintLayout root, HSVSlideView hsvSlider, RecyclerView swatchList) {
        this.root = root;
        this.hsvSlider = hsvSlider;
        this.swatchList = swatchList;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
