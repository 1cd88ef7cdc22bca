package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.n_2;

import app.binding.base.ViewSource;

public final class ToolbarFrameBinding implements ViewSource {
    public final FrameLayout bodyContainer;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;
    public final n_2 messageView;
    public final RelativeLayout root;
    public final Toolbar toolbar;

    /**
     * Arguments go root, messageView, container, iconImage, toolbar, bodyContainer. Both
     * FrameLayouts share a type, so their order must be kept.
     */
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

    /** The history screen reads the container under this name. */
    public FrameLayout getXContainer() { return container; }
}
