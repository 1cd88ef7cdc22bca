/*
 * Holds a toolbar, a RecyclerView, a progress bar and two frames under a RelativeLayout root, all
 * supplied by the caller, with getView returning that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class ToolbarListBinding2 implements ViewSource {

    public final RelativeLayout rootLayout;

    public final FrameLayout adLayout;
    public final RecyclerView recyclerView;
    /**
     * Stored next to recyclerView; this class never shows or hides it.
     */
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final FrameLayout xContainer;

    /**
     * adLayout and xContainer share a type, so only argument order keeps them apart.
     */
    public ToolbarListBinding2(
            RelativeLayout rootLayout,
            FrameLayout adLayout,
            RecyclerView recyclerView,
            ProgressBar progressBar,
            Toolbar toolbar,
            FrameLayout xContainer) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.xContainer = xContainer;
    }

    @Override
    public View getView() {
        // Returns the RelativeLayout root rather than either frame.
        return rootLayout;
    }
}
