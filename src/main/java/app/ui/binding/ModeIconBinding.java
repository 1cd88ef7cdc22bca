package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.base.ViewSource;

public final class ModeIconBinding implements ViewSource {

    /**
     * Stored without any range check. getView ignores it and returns layout for 0 and every other
     * value, so mode has no effect on the root.
     */
    public final int mode;
    public final FrameLayout layout;
    public final AppCompatImageView icon;
    public final TextView labelText;

    public ModeIconBinding(FrameLayout layout, AppCompatImageView icon, TextView labelText, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    public View getView() {
        // Every mode uses the frame layout as root.
        switch (mode) {
            case 0: {
                return this.layout;
            }
        }
        return this.layout;
    }

}
