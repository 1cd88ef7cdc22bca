/*
 * Holds a RecyclerView and a ProgressBar under one ConstraintLayout root, all three required, and
 * getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding a list and a progress bar.
 */
public final class RecyclerListBinding2 implements ViewSource {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView list;

    /**
     * The list comes before the progress bar here, although the fields are declared the other way
     * round.
     */
    public RecyclerListBinding2(@NonNull ConstraintLayout root,
                                @NonNull RecyclerView list,
                                @NonNull ProgressBar progress) {
        this.root = root;
        this.progress = progress;
        this.list = list;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }
}
