/*
 * Inflates a search layout, looks up eight required children in order and binds them with the
 * ConstraintLayout root. One child is not kept as a view: the view under R.id.searchFooter is
 * passed to D1_2.bind, and that result is stored as footer. Nested ifs carry control inward on
 * each success, and any failure falls through to one throw naming the id last tried.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.R;

import com.google.android.gms.internal.measurement.D1_2;

public final class SearchListBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatImageView icon;
    public final D1_2 footer;
    public final RecyclerView list;
    public final ProgressBar progress;
    public final AppCompatImageView actionIcon;
    public final AppCompatEditText searchInput;
    public final FrameLayout container;

    public SearchListBinding(ConstraintLayout root, CardView card, AppCompatImageView icon, D1_2 footer, RecyclerView list, ProgressBar progress, AppCompatImageView actionIcon, AppCompatEditText searchInput, FrameLayout container) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.footer = footer;
        this.list = list;
        this.progress = progress;
        this.actionIcon = actionIcon;
        this.searchInput = searchInput;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /** Inflates the search screen; throws NullPointerException naming a missing child. */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the view detached; the caller attaches it.
        View view = inflater.inflate(R.layout.search_list, null, false);
        int id = R.id.searchCard;
        CardView card = ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = R.id.searchBack;
            // icon receives the view under R.id.searchBack, and actionIcon, below, the one under
            // R.id.searchClose.
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.searchFooter;
                View footerRoot = ViewBindings.findChildViewById(view, id);
                if (footerRoot != null) {
                    // bind runs as soon as footerRoot is found, before the list lookup, so it is
                    // called even if a later child then turns out to be missing.
                    D1_2 footer = D1_2.bind(footerRoot);
                    id = R.id.searchList;
                    RecyclerView list = ViewBindings.findChildViewById(view, id);
                    if (list != null) {
                        id = R.id.searchProgress;
                        ProgressBar progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            id = R.id.searchClose;
                            AppCompatImageView actionIcon = ViewBindings.findChildViewById(view, id);
                            if (actionIcon != null) {
                                id = R.id.searchInput;
                                // searchInput must be an AppCompatEditText, or the assignment
                                // throws ClassCastException rather than the missing-view error.
                                AppCompatEditText searchInput = ViewBindings.findChildViewById(view, id);
                                if (searchInput != null) {
                                    id = R.id.searchContainer;
                                    FrameLayout container = ViewBindings.findChildViewById(view, id);
                                    if (container != null) {
                                        // Reached only when all eight lookups return non-null; the
                                        // layout's top view must be a ConstraintLayout.
                                        return new SearchListBinding((ConstraintLayout) view, card, icon, footer, list, progress, actionIcon, searchInput, container);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with searchCard and searchBack found and searchFooter absent, id holds
        // R.id.searchFooter and bind never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
