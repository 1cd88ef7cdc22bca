/*
 * Inflates a layout with an icon, a title, a progress bar, an animation view and a container,
 * checks each in turn, and binds them with the ConstraintLayout root. inflate uses a labeled block
 * in which each absent child breaks out to one throw. Fields mirror the constructor's arguments
 * one for one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.view.RatioLottieView;
import android.view.LayoutInflater;
import app.keyboard.util.KeyboardThemeHelper;

public final class LottieStatusBinding implements ViewSource {

    public final ConstraintLayout root;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final ProgressBar progress;
    public final RatioLottieView animationView;
    public final FrameLayout container;

    public LottieStatusBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatTextView titleText, ProgressBar progress, RatioLottieView animationView, FrameLayout container) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.progress = progress;
        this.animationView = animationView;
        this.container = container;
    }

    /**
     * Inflates talle_tor_diy_tutorial_activity with no parent, so the view starts detached and the
     * caller attaches it.
     */
    public static LottieStatusBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.talle_tor_diy_tutorial_activity, null, false);
        // id names the lookup in progress, so the exception below names the first missing view.
        int id;
        missingId:
        {
            id = R.id.iconImage;
            // Each result is cast at once, so a view of the wrong type throws ClassCastException
            // before later lookups run; a null result breaks to the throw.
            AppCompatImageView iconImage = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (iconImage == null) break missingId;
            id = R.id.titleText;
            AppCompatTextView titleText = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (titleText == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progress = (ProgressBar) KeyboardThemeHelper.findChildViewById(root, id);
            if (progress == null) break missingId;
            // animationView is taken from R.id.preview, not from an id of its own name.
            id = R.id.preview;
            RatioLottieView animationView = (RatioLottieView) KeyboardThemeHelper.findChildViewById(root, id);
            if (animationView == null) break missingId;
            id = R.id.container;
            FrameLayout container = (FrameLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (container == null) break missingId;
            // Reached only when all five lookups return non-null; the layout's top view must be a
            // ConstraintLayout.
            return new LottieStatusBinding((ConstraintLayout) root, iconImage, titleText, progress, animationView, container);
        }
        String missingId = root.getResources().getResourceName(id);
        // Example: with iconImage and titleText found and progressBar absent, the message names
        // progressBar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() {
        return this.root;
    }

}
