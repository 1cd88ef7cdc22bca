/*
 * Holds a FrameLayout root with a RecyclerView, a ProgressBar and an emptyView of type D1_2, built
 * from views already found; getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D1_2;

import app.binding.base.ViewSource;

public final class RecyclerProgressBinding implements ViewSource {
    public final FrameLayout root;
    public final D1_2 emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * The arguments take recyclerView before progressBar, the reverse of the field order.
     */
    public RecyclerProgressBinding(FrameLayout root, D1_2 emptyView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getView() { return root; }
}
