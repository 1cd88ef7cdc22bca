package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class ToolbarListBinding implements ViewSource {
    public final FrameLayout bodyContainer;
    public final FrameLayout headerContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout root;
    public final Toolbar toolbar;

    /**
     * Arguments go root, headerContainer, recyclerView, progressBar, toolbar, bodyContainer. The
     * two FrameLayouts share a type, so swapping them compiles but binds the wrong containers.
     */
    public ToolbarListBinding(RelativeLayout root, FrameLayout headerContainer, RecyclerView recyclerView, ProgressBar progressBar, Toolbar toolbar, FrameLayout bodyContainer) {
        this.root = root;
        this.headerContainer = headerContainer;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.bodyContainer = bodyContainer;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
