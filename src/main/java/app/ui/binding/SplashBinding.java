/*
 * Inflates the splash layout and checks for its two required children in turn, handing back a
 * binding whose getView returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

/**
 * The splash screen: a container for the splash ad and the start-up progress bar.
 */
public final class SplashBinding implements ViewSource {
    public final FrameLayout root;
    public final View container;
    public final ProgressBar loadingPB;

    public SplashBinding(FrameLayout root, View container, ProgressBar loadingPB) {
        this.root = root;
        this.container = container;
        this.loadingPB = loadingPB;
    }

    @Override
    public View getView() {
        return root;
    }

    /**
     * Inflates splash_activity without attaching it; a missing child throws NullPointerException
     * naming it.
     */
    public static SplashBinding inflate(LayoutInflater inflater) {
        // With no parent there are no layout params taken from one, and the caller attaches the
        // root itself.
        View root = inflater.inflate(R.layout.splash_activity, null, false);
        // id always holds the lookup last tried, so the exception below names the missing child:
        // if container is found but loadingPB is not, id is R.id.loadingPB.
        int id = R.id.container;
        View container = ViewBindings.findChildViewById(root, id);
        if (container != null) {
            id = R.id.loadingPB;
            ProgressBar loadingPB = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (loadingPB != null) {
                // The layout's root must be a FrameLayout, else this cast throws
                // ClassCastException.
                return new SplashBinding((FrameLayout) root, container, loadingPB);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
