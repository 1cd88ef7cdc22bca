package app.action;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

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

    /** Inflates the label row without attaching it to the parent; its one text view is the label. */
    public static BindingViewHolder createViewHolder(ViewGroup parent) {
        AppCompatTextView label = (AppCompatTextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_keyboard_label, parent, false);
        return new BindingViewHolder(new TextPairBinding(label, label, 0));
    }
}
