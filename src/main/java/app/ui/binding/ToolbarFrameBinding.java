/*
 * Binds the history screen under a RelativeLayout root. inflate inflates history_activity
 * unattached, finds eight views by id, and groups the tab row and its three tabs into one n_2
 * before calling the constructor. The binding therefore holds six views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.n_2;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFrameBinding implements ViewSource {
    public final FrameLayout bodyContainer;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;
    public final n_2 messageView;
    public final RelativeLayout root;
    public final Toolbar toolbar;

    public ToolbarFrameBinding(RelativeLayout root, n_2 messageView, FrameLayout container, AppCompatImageView iconImage, Toolbar toolbar, FrameLayout bodyContainer) {
        this.root = root;
        this.messageView = messageView;
        this.container = container;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.bodyContainer = bodyContainer;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * Inflates the history screen; messageView holds the tab row and its font, keyboard and
     * wallpaper tabs, in that order.
     */
    public static ToolbarFrameBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.history_activity, null, false);
        // Positions matter: 0 is the toolbar, 1 the icon, 2 to 5 the tab row and tabs, 6 the body
        // container and 7 the container, and the casts below index by them.
        int[] ids = {R.id.toolbar, R.id.iconImage, R.id.historyTabs, R.id.historyFontTab,
                R.id.historyKeyboardTab, R.id.historyWallpaperTab, R.id.bodyContainer, R.id.container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The first absent id throws at once, so a missing toolbar is reported before any tab
            // is checked.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Only views[2] is cast, to LinearLayout. The three tabs go in as plain Views, followed by
        // a trailing 0.
        n_2 tabs = new n_2((LinearLayout) views[2], views[3], views[4], views[5], 0);
        // views[7] fills container and views[6] fills bodyContainer, so the two FrameLayouts are
        // passed in reverse index order.
        return new ToolbarFrameBinding((RelativeLayout) root, tabs, (FrameLayout) views[7],
                (AppCompatImageView) views[1], (Toolbar) views[0], (FrameLayout) views[6]);
    }

    /** The history screen reads the container under this name. */
    public FrameLayout getXContainer() { return container; }
}
