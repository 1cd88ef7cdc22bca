package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import com.syrovio.zallerio.view.ZalleRioPreviewView;

import app.binding.base.ViewSource;

/**
 * Binding of a font group row: a FrameLayout around the font's letter preview.
 */
public final class FontGroupItemBinding implements ViewSource {
    public final FrameLayout root;
    public final ZalleRioPreviewView preview;

    public FontGroupItemBinding(FrameLayout root, ZalleRioPreviewView preview) {
        this.root = root;
        this.preview = preview;
    }

    @Override
    public View getView() {
        return root;
    }
}
