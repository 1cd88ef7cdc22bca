/*
 * Inflates a layout with an icon, a title, a progress bar, an animation view and a container and
 * binds them with the ConstraintLayout root. inflate looks the children up from a table of ids
 * instead of nested checks, stops at the first one missing, and casts the found views by index
 * only after all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;
import com.syrovio.wallpaper.R;

import com.syrovio.wallpaper.view.RatioLottieView;

public final class LottieLoadingBinding implements ViewSource {

    public final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final ProgressBar progress;
    public final RatioLottieView animationView;
    public final FrameLayout container;

    public LottieLoadingBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatTextView titleText, ProgressBar progress, RatioLottieView animationView, FrameLayout container) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.progress = progress;
        this.animationView = animationView;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }


    /**
     * Inflates zalle_rio_diy_tutorial_activity with no parent; a missing child throws
     * NullPointerException naming it.
     */
    public static LottieLoadingBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.zalle_rio_diy_tutorial_activity, null, false);
        // The order fixes both the lookup order and the index read for each view below; a new
        // child needs its id appended and its index used in the return.
        int[] ids = {R.id.iconImage, R.id.titleText, R.id.progressBar, R.id.animationView, R.id.container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // Throwing inside the loop means later ids are never looked up; with iconImage
                // absent, only it is named.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Index 2 holds the R.id.progressBar view and must be a ProgressBar; a wrong type throws
        // ClassCastException here, after every lookup has passed.
        return new LottieLoadingBinding((ConstraintLayout) root, (AppCompatImageView) views[0], (AppCompatTextView) views[1],
                (ProgressBar) views[2], (RatioLottieView) views[3], (FrameLayout) views[4]);
    }
}
