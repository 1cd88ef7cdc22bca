/*
 * Binds the palette picker screen: a list, an HSV slider and a solid preview under a
 * ConstraintLayout root. inflate resolves the three children in turn and fails fast on the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.color.picker.hsv.HSVSlideView;
import com.syrovio.view.SolidView;

import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.R;

public final class ColorPickerBinding implements ViewSource {
    public final RecyclerView recyclerView;
    public final HSVSlideView hueSlider;
    public final ConstraintLayout root;
    public final SolidView solidPreview;

    public ColorPickerBinding(ConstraintLayout root, RecyclerView recyclerView, HSVSlideView hueSlider, SolidView solidPreview) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.hueSlider = hueSlider;
        this.solidPreview = solidPreview;
    }

    @Override
    public View getView() { return root; }

    /** Inflates the palette picker layout; throws NullPointerException naming a missing child. */
    public static ColorPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.palette_picker_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the id being looked up, so a null result lets the throw below name that
        // exact view; for example, a missing slider leaves id at R.id.hsvSlideView.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.hsvSlideView;
            HSVSlideView hueSlider = ViewBindings.findChildViewById(view, id);
            if (hueSlider != null) {
                id = R.id.solid_view;
                SolidView solidPreview = ViewBindings.findChildViewById(view, id);
                // The binding is built only when all three children exist; any null falls through
                // the nested ifs to the throw.
                if (solidPreview != null) {
                    return new ColorPickerBinding((ConstraintLayout) view, recyclerView, hueSlider, solidPreview);
                }
            }
        }
        // The message is the fixed prefix followed by the full package:type/name string that
        // getResourceName returns for id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
