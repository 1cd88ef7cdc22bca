package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.google.android.gms.internal.measurement.D1_2;

/**
 * Binding for a searchable list screen: a card, icons, a search input, a list, a progress bar, a
 * footer and a container.
 */
public final class SearchListBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatImageView icon;
    /**
     * Typed as D1_2, not a platform view class. It is held like the other members, and only root
     * is ever returned from getView.
     */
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

}
