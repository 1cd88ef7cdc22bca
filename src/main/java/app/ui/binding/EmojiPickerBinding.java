/*
 * Pairs a FrameLayout root with the EmojiPickerView inside it, both required; getView returns the
 * root, so the whole frame, not the picker alone, is what gets attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syrovio.emoji.emojipicker.EmojiPickerView;

import app.binding.base.ViewSource;

/**
 * Binding class for a layout holding an {@link EmojiPickerView}.
 */
public final class EmojiPickerBinding implements ViewSource {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final EmojiPickerView picker;

    public EmojiPickerBinding(@NonNull FrameLayout root,
                              @NonNull EmojiPickerView picker) {
        this.root = root;
        this.picker = picker;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }
}
