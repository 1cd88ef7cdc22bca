/*
 * Builds the unlock sheet's binding from unlock_sheet: inflate creates the tree, optionally adds
 * it to parent, then resolves seven required children by id and casts them into fields. The ids
 * array, the views array and the constructor arguments share one index order, so a new child needs
 * edits in all three.
 */
package app.unlock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;

/**
 * The unlock sheet's views: the unlock button with its loading state, the apply button, the
 * message and the ad card.
 */
public final class UnlockSheetBinding implements ViewSource {

    public final FrameLayout root;
    public final AppCompatTextView thirdText;
    public final View unlockView;
    public final AppCompatTextView unlockTV;
    public final ProgressBar adLoadingPb;
    public final AppCompatTextView adLoadingTV;
    public final AppCompatTextView applyTV;
    public final CardView adLayout;

    public UnlockSheetBinding(FrameLayout root, AppCompatTextView thirdText, View unlockView,
            AppCompatTextView unlockTV, ProgressBar adLoadingPb, AppCompatTextView adLoadingTV,
            AppCompatTextView applyTV, CardView adLayout) {
        this.root = root;
        this.thirdText = thirdText;
        this.unlockView = unlockView;
        this.unlockTV = unlockTV;
        this.adLoadingPb = adLoadingPb;
        this.adLoadingTV = adLoadingTV;
        this.applyTV = applyTV;
        this.adLayout = adLayout;
    }

    @Override
    public View getView() {
        return root;
    }

    /** Inflates unlock_sheet; a missing child throws NullPointerException naming it. */
    public static UnlockSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding by hand keeps root as the layout's own root, whereas
        // inflating attached would return parent instead.
        View root = inflater.inflate(R.layout.unlock_sheet, parent, false);
        // parent must be non-null when attachToParent is true; the sheet is added before its
        // children are checked, so a missing child throws after it is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        int[] ids = {R.id.thirdText, R.id.unlockView, R.id.unlockTV, R.id.adLoadingPb, R.id.adLoadingTV,
                R.id.applyTV, R.id.adLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // unlockView stays a plain View, so any class serves there; every other slot throws
        // ClassCastException on a different class.
        return new UnlockSheetBinding((FrameLayout) root, (AppCompatTextView) views[0], views[1],
                (AppCompatTextView) views[2], (ProgressBar) views[3], (AppCompatTextView) views[4],
                (AppCompatTextView) views[5], (CardView) views[6]);
    }
}
