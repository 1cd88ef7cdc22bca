package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

/**
 * Toolbar screen with an icon, a title, a list and a container in a RelativeLayout. getView
 * returns the RelativeLayout, so the toolbar is one child among others, not the root.
 */
public final class ToolbarListBinding3 implements ViewSource {

    public final RelativeLayout root;
    public final AppCompatImageView icon;
    public final TextView titleText;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final FrameLayout container;

    public ToolbarListBinding3(RelativeLayout root, AppCompatImageView icon, TextView titleText, RecyclerView list, Toolbar toolbar, FrameLayout container) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.list = list;
        this.toolbar = toolbar;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
