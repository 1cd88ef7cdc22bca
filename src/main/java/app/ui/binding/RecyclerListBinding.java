/*
 * Pairs a ConstraintLayout root with one RecyclerView, both given to the constructor, and returns
 * the root from getView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class RecyclerListBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * Makes no null checks; the list is stored exactly as passed.
     */
    public RecyclerListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
