/*
 * Stores a RecyclerView together with its ConstraintLayout root, as passed in, and hands out the
 * root from getView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class RecyclerPanelBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public RecyclerPanelBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        // The root, not the list, is what a host attaches.
        return rootView;
    }
}
