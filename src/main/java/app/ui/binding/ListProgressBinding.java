/*
 * Holds a FrameLayout root with a list and a progress bar, built from views the caller already
 * found; getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class ListProgressBinding implements ViewSource {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final FrameLayout root;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public ListProgressBinding(FrameLayout root, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
