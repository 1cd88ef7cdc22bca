/*
 * Holds the text art item's views so callers can set the text and hand the RatioFrameLayout out as
 * the item view through getView.
 */
package app.ui.binding;

import android.view.View;
import com.syrovio.view.RatioFrameLayout;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

/**
 * Binding of a text art item: a RatioFrameLayout around the text.
 */
public final class TextFrameItemBinding implements ViewSource {
    public final RatioFrameLayout root;
    public final AppCompatTextView text;

    public TextFrameItemBinding(RatioFrameLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getView() {
        return root;
    }
}
