/*
 * Holds a FrameLayout with an image and a text label, plus an int mode fixed at construction.
 * inflate finds the two children in a fixed order, throws at the first absent one, and builds the
 * binding from them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

public final class ModeIconBinding implements ViewSource {

    /**
     * Set from the constructor's last argument; only getView's switch reads it here.
     */
    public final int mode;
    public final FrameLayout layout;
    public final AppCompatImageView icon;
    public final TextView labelText;

    /**
     * mode is the last parameter but assigned first; the order has no effect, since each
     * assignment is independent.
     */
    public ModeIconBinding(FrameLayout layout, AppCompatImageView icon, TextView labelText, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    public View getView() {
        // Every mode uses the frame layout as root.
        switch (mode) {
            case 0: {
                return this.layout;
            }
        }
        return this.layout;
    }

    /**
     * Inflates parallax_layer_item (a parallax maker layer: its image and power label) with mode
     * 0; a missing child throws NullPointerException naming it.
     */
    public static ModeIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params; attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.parallax_layer_item, parent, false);
        if (attachToParent) parent.addView(root);
        // Order fixes the indexes read below: views[0] is the icon and views[1] the label.
        int[] ids = {R.id.icon, R.id.labelText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ModeIconBinding((FrameLayout) root, (AppCompatImageView) views[0], (TextView) views[1], 0);
    }
}
