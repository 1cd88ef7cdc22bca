package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D1_2;

import app.binding.base.ViewSource;

/**
 * Same fields as RecyclerProgressBinding, but a distinct type: neither can be passed where the
 * other is expected.
 */
public final class RecyclerProgressPanelBinding implements ViewSource {
    public final FrameLayout root;
    public final D1_2 emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public RecyclerProgressPanelBinding(FrameLayout root, D1_2 emptyView, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getView() { return root; }
}
