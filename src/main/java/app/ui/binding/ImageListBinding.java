/*
 * Holds a RelativeLayout root with an icon image, a list and a frame container. getView returns
 * the root, and two getters expose the icon and the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class ImageListBinding implements ViewSource {
    public final FrameLayout container;
    public final AppCompatImageView iconImage;
    public final RelativeLayout root;
    public final RecyclerView recyclerView;

    /**
     * Arguments go root, icon, list, container, which differs from the field order.
     */
    public ImageListBinding(RelativeLayout root, AppCompatImageView appCompatImageView, RecyclerView recyclerView, FrameLayout frameLayout) {
        this.root = root;
        this.iconImage = appCompatImageView;
        this.recyclerView = recyclerView;
        this.container = frameLayout;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /** The screen reads the views under these names. */
    public AppCompatImageView getBackIV() { return iconImage; }
    /**
     * Returns the same FrameLayout that the public container field holds.
     */
    public FrameLayout getXContainer() { return container; }
}
