/*
 * Holds a FrameLayout root with a content host, a RecyclerView and a ProgressBar passed in by the
 * caller, and returns the root from getView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.google.android.gms.internal.measurement.D1_2;

public final class ListLoadingBinding implements ViewSource {

    public final FrameLayout rootView;

    /**
     * Typed as D1_2; this class only stores the reference.
     */
    public final D1_2 contentHost;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public ListLoadingBinding(
            FrameLayout rootView,
            D1_2 contentHost,
            RecyclerView recyclerView,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentHost = contentHost;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getView() {
        // Returns the root frame for the host to attach.
        return rootView;
    }
}
