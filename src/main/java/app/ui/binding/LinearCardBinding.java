/*
 * Binds the theme preview dialog: a ConstraintLayout root with a frame container, an icon, a
 * button row, a badge image and a title. inflate finds the five children by id, fails on the first
 * one absent, and passes them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;
import com.syrovio.wallpaper.R;

public final class LinearCardBinding implements ViewSource {
    public final LinearLayout buttonRow;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView titleText;
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;

    public LinearCardBinding(ConstraintLayout root, FrameLayout container, AppCompatImageView iconImage, LinearLayout buttonRow, AppCompatImageView badgeImage, AppCompatTextView titleText) {
        this.root = root;
        this.container = container;
        this.iconImage = iconImage;
        this.buttonRow = buttonRow;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    @Override
    public View getView() { return root; }

    /**
     * Inflates theme_preview_dialog; a missing child throws NullPointerException naming it.
     */
    public static LinearCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_preview_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        // Index order must match the casts below. R.id.previewImage at index 3 is stored as
        // badgeImage, so the field name differs from the layout id.
        int[] ids = {R.id.container, R.id.iconImage, R.id.buttonRow, R.id.previewImage, R.id.titleText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing view throws at once, so later ids are never looked up and only the first
            // absence is named.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // views[1] and views[3] are both cast to AppCompatImageView, so reordering the ids would
        // compile yet swap the icon and the badge.
        return new LinearCardBinding((ConstraintLayout) root, (FrameLayout) views[0], (AppCompatImageView) views[1],
                (LinearLayout) views[2], (AppCompatImageView) views[3], (AppCompatTextView) views[4]);
    }
}
