/*
 * Keeps a ConstraintLayout root with a ProgressBar and a FrameLayout container; the constructor
 * stores them unchecked, and getView returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

public final class ProgressContainerBinding implements ViewSource {

    public final ConstraintLayout root;
    public final ProgressBar progress;
    /**
     * No child view is added to it here.
     */
    public final FrameLayout container;

    public ProgressContainerBinding(ConstraintLayout root, ProgressBar progress, FrameLayout container) {
        this.root = root;
        this.progress = progress;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
