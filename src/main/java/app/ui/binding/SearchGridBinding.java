/*
 * Keeps a ConstraintLayout root with a card, two icons, a RecyclerView, a caption, an editable
 * search field and a container, stored by the constructor with no lookup or null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class SearchGridBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final RecyclerView list;
    public final AppCompatTextView caption;
    /**
     * AppCompatEditText, so the field accepts typed input; nothing here listens to it.
     */
    public final AppCompatEditText searchInput;
    public final FrameLayout container;

    /**
     * iconStart and iconEnd share a type, so a swapped call compiles and binds them reversed.
     */
    public SearchGridBinding(ConstraintLayout root, CardView card, AppCompatImageView iconStart, AppCompatImageView iconEnd, RecyclerView list, AppCompatTextView caption, AppCompatEditText searchInput, FrameLayout container) {
        this.root = root;
        this.card = card;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.list = list;
        this.caption = caption;
        this.searchInput = searchInput;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
