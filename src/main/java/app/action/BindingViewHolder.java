package app.action;

import app.ui.binding.TextPairBinding;

import app.recycler.ViewHolderBase;

public final class BindingViewHolder extends ViewHolderBase {

    public static final int TYPE_ITEM;
    public final TextPairBinding binding;

    static {
        TYPE_ITEM = 0;
    }

    /**
     * Uses binding.getView() as the item view and keeps the binding alongside it.
     */
    public BindingViewHolder(TextPairBinding binding) {
        super(binding.getView());
        this.binding = binding;
    }
}
