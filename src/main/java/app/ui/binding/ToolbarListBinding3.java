/*
 * Inflates a layout with an icon, a title, a RecyclerView, a toolbar and a container, checks each
 * in turn inside a labeled block, and binds them with the RelativeLayout root. Any absent child
 * breaks to a single throw, while the constructor itself stores its arguments unchecked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;
import android.view.LayoutInflater;
import app.keyboard.util.KeyboardThemeHelper;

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

    public static ToolbarListBinding3 inflate(LayoutInflater inflater) {
        // A null parent leaves the view detached for the caller to attach.
        View root = inflater.inflate(R.layout.talle_tor_template_activity, null, false);
        // id names the lookup in progress, so the exception below names the first missing view.
        int id;
        missingId:
        {
            id = R.id.iconImage;
            // icon comes from R.id.iconImage, and list, below, from R.id.recyclerView.
            AppCompatImageView icon = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            // Each result is cast as it is fetched, so a wrong type throws ClassCastException
            // before later lookups; a null result breaks to the throw.
            if (icon == null) break missingId;
            id = R.id.titleText;
            TextView titleText = (TextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (titleText == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView list = (RecyclerView) KeyboardThemeHelper.findChildViewById(root, id);
            if (list == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) KeyboardThemeHelper.findChildViewById(root, id);
            if (toolbar == null) break missingId;
            id = R.id.container;
            FrameLayout container = (FrameLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (container == null) break missingId;
            // Reached only when all five lookups return non-null; the layout's top view must be a
            // RelativeLayout.
            return new ToolbarListBinding3((RelativeLayout) root, icon, titleText, list, toolbar, container);
        }
        String missingId = root.getResources().getResourceName(id);
        // Example: icon, title and list found but toolbar absent leaves id at R.id.toolbar, so the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() {
        return this.root;
    }

}
