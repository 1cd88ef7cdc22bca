/*
 * Wraps an inflated generic row in a view holder that keeps no state beyond its item view.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.ViewHolderBase;

public final class EmptyViewHolder extends ViewHolderBase {

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_FOOTER;

    static {
        TYPE_FOOTER = 0;
    }

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates the generic row without attaching it to the parent. */
    public static EmptyViewHolder createViewHolder(ViewGroup parent) {
        // Passing parent lets the row's layout params come from it even though the row is not
        // attached here.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyboard_generic, parent, false);
        return new EmptyViewHolder(view);
    }
}
