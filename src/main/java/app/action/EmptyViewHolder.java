package app.action;

import android.view.View;

import app.recycler.ViewHolderBase;

public final class EmptyViewHolder extends ViewHolderBase {

    public static final int TYPE_EMPTY = 0;
    /**
     * TYPE_EMPTY and TYPE_FOOTER both equal 0, so they share one view type.
     */
    public static final int TYPE_FOOTER;

    static {
        TYPE_FOOTER = 0;
    }

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
