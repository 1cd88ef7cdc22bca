/*
 * Binds the recycler_progress_panel layout: a FrameLayout root, a footer subview wrapped by
 * D1_2.bind, a RecyclerView and a ProgressBar. inflate resolves them in that order and stops with
 * a NullPointerException at the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.D1_2;

import androidx.viewbinding.ViewBindings;

import com.syrovio.wallpaper.R;

import app.binding.base.ViewSource;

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

    /**
     * Inflates the panel layout; throws NullPointerException naming the first required child that
     * is missing.
     */
    public static RecyclerProgressPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recycler_progress_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.footerView;
        // The footer is found as a plain View and only then passed to D1_2.bind, whose result is
        // stored as emptyView.
        View emptyRoot = ViewBindings.findChildViewById(view, id);
        if (emptyRoot != null) {
            // Binding happens before the list lookup, so it runs even when a later child turns out
            // to be missing.
            D1_2 emptyView = D1_2.bind(emptyRoot);
            // id is updated before each lookup, so the throw below reports whichever view was
            // absent, for example R.id.progressBar if only the bar is missing.
            id = R.id.recyclerView_7f0b024a;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    return new RecyclerProgressPanelBinding((FrameLayout) view, emptyView, recyclerView, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
