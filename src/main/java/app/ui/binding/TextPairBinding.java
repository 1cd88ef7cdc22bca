/*
 * Holds two AppCompatTextViews with no separate root and an int mode; getView returns first, so
 * second is reached only through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

public final class TextPairBinding implements ViewSource {

    /**
     * Set from the constructor's last argument; only getView's switch reads it.
     */
    public final int mode;
    public final AppCompatTextView first;
    public final AppCompatTextView second;

    public TextPairBinding(AppCompatTextView first, AppCompatTextView second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getView() {
        // Every mode uses the first text view as root.
        switch (mode) {
            case 0: {
                return this.first;
            }
        }
        return this.first;
    }

}
