/*
 * Holds the views of the crop control panel as typed fields: a tab frame and either a list or a
 * control group with its widgets for each of the five tabs, plus a divider. inflate inflates the
 * panel layout and optionally attaches it. It then finds nineteen children by id in one pass and
 * passes them by position to the constructor, which stores them. getView returns the panel root,
 * so the whole panel can be added or removed as one view.
 */
package cropx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;
import cropx.view.widget.HorizontalProgressWheelView;

/**
 * Binding of the crop control panel: five tabs (shape, aspect ratio, rotate, scale, flip) and
 * the panel each one shows.
 */
public final class CropXControlBinding implements ViewSource {
    public final ConstraintLayout root;
    public final FrameLayout aspectRatioNavi;
    public final RecyclerView aspectRatioRV;
    public final View divider;
    public final Group flipControls;
    public final AppCompatImageView flipHorizontal;
    public final FrameLayout flipNavi;
    public final AppCompatImageView flipVertical;
    public final AppCompatImageView rotateLeft;
    public final Group rotateControls;
    public final FrameLayout rotateNavi;
    public final AppCompatImageView rotateRight;
    public final AppCompatTextView angleLabel;
    public final HorizontalProgressWheelView rotateRuler;
    public final Group scaleControls;
    public final FrameLayout scaleNavi;
    public final AppCompatTextView progressLabel;
    public final HorizontalProgressWheelView scaleRuler;
    public final FrameLayout shapeNavi;
    public final RecyclerView shapeRV;

    /**
     * Only stores the references; inflate is the path that checks each one for null first.
     */
    public CropXControlBinding(ConstraintLayout root, FrameLayout aspectRatioNavi, RecyclerView aspectRatioRV,
                               View divider, Group flipControls, AppCompatImageView flipHorizontal,
                               FrameLayout flipNavi, AppCompatImageView flipVertical,
                               AppCompatImageView rotateLeft, Group rotateControls, FrameLayout rotateNavi,
                               AppCompatImageView rotateRight, AppCompatTextView angleLabel,
                               HorizontalProgressWheelView rotateRuler, Group scaleControls,
                               FrameLayout scaleNavi, AppCompatTextView progressLabel,
                               HorizontalProgressWheelView scaleRuler, FrameLayout shapeNavi,
                               RecyclerView shapeRV) {
        this.root = root;
        this.aspectRatioNavi = aspectRatioNavi;
        this.aspectRatioRV = aspectRatioRV;
        this.divider = divider;
        this.flipControls = flipControls;
        this.flipHorizontal = flipHorizontal;
        this.flipNavi = flipNavi;
        this.flipVertical = flipVertical;
        this.rotateLeft = rotateLeft;
        this.rotateControls = rotateControls;
        this.rotateNavi = rotateNavi;
        this.rotateRight = rotateRight;
        this.angleLabel = angleLabel;
        this.rotateRuler = rotateRuler;
        this.scaleControls = scaleControls;
        this.scaleNavi = scaleNavi;
        this.progressLabel = progressLabel;
        this.scaleRuler = scaleRuler;
        this.shapeNavi = shapeNavi;
        this.shapeRV = shapeRV;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * Inflates the control panel; with attachToParent the panel is added to parent before its
     * children are looked up. A missing view throws NullPointerException naming it.
     */
    public static CropXControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the root's layout attributes be resolved for that parent,
        // while passing false keeps the inflater from attaching it. Attachment then happens only
        // on the next line, and parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.deferred_provider_7f0e0053, parent, false);
        if (attachToParent) parent.addView(root);
        // The ids are in constructor parameter order: views[i] is cast and passed as the i-th view
        // argument. So index 12 (wheel) becomes rotateRuler and index 16 (wheel2) becomes
        // scaleRuler; reordering or inserting an id shifts every later field.
        int[] ids = {
                R.id.frameLayout, R.id.recyclerView, R.id.divider, R.id.group, R.id.imageView_7f0b01d2,
                R.id.frameLayout2, R.id.imageView2, R.id.imageView3, R.id.group2, R.id.frameLayout3,
                R.id.imageView4, R.id.textView_7f0b032b, R.id.wheel, R.id.group3, R.id.frameLayout4,
                R.id.textView2, R.id.wheel2, R.id.frameLayout5, R.id.swatchList,
        };
        View[] views = new View[ids.length];
        // Stops at the first id with no matching child and names it in the exception, so a broken
        // layout never yields a binding with null fields.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes the layout's view type at that position; a mismatch throws
        // ClassCastException here instead of the missing-view error.
        return new CropXControlBinding((ConstraintLayout) root, (FrameLayout) views[0], (RecyclerView) views[1],
                views[2], (Group) views[3], (AppCompatImageView) views[4], (FrameLayout) views[5],
                (AppCompatImageView) views[6], (AppCompatImageView) views[7], (Group) views[8],
                (FrameLayout) views[9], (AppCompatImageView) views[10], (AppCompatTextView) views[11],
                (HorizontalProgressWheelView) views[12], (Group) views[13], (FrameLayout) views[14],
                (AppCompatTextView) views[15], (HorizontalProgressWheelView) views[16],
                (FrameLayout) views[17], (RecyclerView) views[18]);
    }
}
