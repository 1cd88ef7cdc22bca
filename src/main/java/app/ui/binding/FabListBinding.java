/*
 * Holds the views of a list screen with a floating action button: a FrameLayout root, a
 * RecyclerView, a ProgressBar and an emptyView of type D1_2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.base.ViewSource;

public final class FabListBinding implements ViewSource {
    public final FloatingActionButton fab;
    public final D1_2 emptyView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final FrameLayout root;

    /**
     * Callers pass in views they have already found, and no argument is null-checked.
     */
    public FabListBinding(FrameLayout root, FloatingActionButton floatingActionButton, D1_2 emptyView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.fab = floatingActionButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
