package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

/**
 * Binding of a chat message row: a FrameLayout around the message text.
 */
public final class ChatMessageBinding implements ViewSource {
    public final FrameLayout root;
    public final AppCompatTextView text;

    public ChatMessageBinding(FrameLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getView() {
        return root;
    }
}
