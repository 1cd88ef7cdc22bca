package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.binding.base.ViewSource;

/**
 * Root is a LinearLayout; the binding keeps only its single action button.
 */
public final class ButtonBarBinding implements ViewSource {
    public final Button actionButton;
    public final LinearLayout root;

    public ButtonBarBinding(LinearLayout root, Button button) {
        this.root = root;
        this.actionButton = button;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
