/*
 * Turns an inflated layout into a binding of nine required children plus its ConstraintLayout
 * root. inflate checks the children one at a time through nested ifs; each success opens the next
 * lookup, and any failure falls out through every enclosing block to the single throw. The
 * constructor stores its ten arguments without checks, so only inflate guarantees they are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.R;
import com.syrovio.zallerio.view.ZalleRioPreviewView;

public final class FontListBinding implements ViewSource {

    public final ConstraintLayout root;
    public final FrameLayout header;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final ZalleRioPreviewView fontPreview;
    public final TextView labelText;
    public final AppCompatImageView actionIcon;
    public final RecyclerView secondaryList;
    public final AppCompatTextView footerText;
    public final FrameLayout container;

    public FontListBinding(ConstraintLayout root, FrameLayout header, AppCompatImageView icon, RecyclerView list, ZalleRioPreviewView fontPreview, TextView labelText, AppCompatImageView actionIcon, RecyclerView secondaryList, AppCompatTextView footerText, FrameLayout container) {
        this.root = root;
        this.header = header;
        this.icon = icon;
        this.list = list;
        this.fontPreview = fontPreview;
        this.labelText = labelText;
        this.actionIcon = actionIcon;
        this.secondaryList = secondaryList;
        this.footerText = footerText;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /** Inflates the font maker layout; throws NullPointerException naming a missing child. */
    public static FontListBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the view detached and its root layout params unresolved against any
        // parent; the caller attaches it.
        View view = inflater.inflate(R.layout.zalle_rio_maker_activity, null, false);
        // id is reassigned before every lookup, so at the throw it holds the id that failed.
        int id = R.id.header;
        // ViewBindings.findChildViewById searches below the root and returns null when nothing has
        // the id; its generic result is cast at this assignment, so a view of another type throws
        // ClassCastException instead.
        FrameLayout header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.list;
                // list and secondaryList are both RecyclerViews, so only their ids keep them
                // apart.
                RecyclerView list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    id = R.id.fontPreview;
                    ZalleRioPreviewView fontPreview = ViewBindings.findChildViewById(view, id);
                    if (fontPreview != null) {
                        id = R.id.labelText;
                        TextView labelText = ViewBindings.findChildViewById(view, id);
                        if (labelText != null) {
                            id = R.id.actionIcon;
                            AppCompatImageView actionIcon = ViewBindings.findChildViewById(view, id);
                            if (actionIcon != null) {
                                id = R.id.secondaryList;
                                RecyclerView secondaryList = ViewBindings.findChildViewById(view, id);
                                if (secondaryList != null) {
                                    id = R.id.footerText;
                                    AppCompatTextView footerText = ViewBindings.findChildViewById(view, id);
                                    if (footerText != null) {
                                        id = R.id.container;
                                        FrameLayout container = ViewBindings.findChildViewById(view, id);
                                        if (container != null) {
                                            // Reached only when all nine lookups return non-null;
                                            // the cast needs the layout's top view to be a
                                            // ConstraintLayout.
                                            return new FontListBinding((ConstraintLayout) view, header, icon, list, fontPreview, labelText, actionIcon, secondaryList, footerText, container);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with header and icon found and list absent, id holds R.id.list, so the message
        // ends with list's full resource name; getResourceName throws Resources.NotFoundException
        // for an id with no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
