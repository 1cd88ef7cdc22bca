/*
 * Binds the wallpaper maker choice screen under a RelativeLayout root: a header frame, a list, a
 * progress bar, a toolbar and a body frame. inflate looks them up in a fixed order and passes them
 * positionally to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding implements ViewSource {
    /**
     * Filled from the xContainer view, which getXContainer returns.
     */
    public final FrameLayout bodyContainer;
    /**
     * Filled from the view with id adLayout, which getAdLayout returns.
     */
    public final FrameLayout headerContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout root;
    public final Toolbar toolbar;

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

    /** The maker choice screen reads the ad slot and the container under these names. */
    public FrameLayout getAdLayout() { return headerContainer; }
    public FrameLayout getXContainer() { return bodyContainer; }

    /**
     * Inflates wallpaper_maker_choice_activity without attaching it; a missing child throws
     * NullPointerException naming it.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.wallpaper_maker_choice_activity, null, false);
        // Index order must match the casts at the return. Indexes 0 and 4 are both FrameLayouts,
        // so swapping adLayout and xContainer here would compile and cross the header and body
        // fields.
        int[] ids = {R.id.adLayout, R.id.recyclerView, R.id.progressBar, R.id.toolbar, R.id.xContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Lookup stops at the first null, so only the earliest missing id appears in the
            // exception message.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        return new ToolbarListBinding((RelativeLayout) root, (FrameLayout) views[0], (RecyclerView) views[1],
                (ProgressBar) views[2], (Toolbar) views[3], (FrameLayout) views[4]);
    }
}
