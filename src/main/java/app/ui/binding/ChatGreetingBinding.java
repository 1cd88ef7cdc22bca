package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

/**
 * Binding of a chat greeting row: a FrameLayout around the greeting text.
 */
public final class ChatGreetingBinding implements ViewSource {
    public final FrameLayout root;
    public final AppCompatTextView greetingText;

    public ChatGreetingBinding(FrameLayout root, AppCompatTextView greetingText) {
        this.root = root;
        this.greetingText = greetingText;
    }

    @Override
    public View getView() {
        return root;
    }
}
