package app.zallerio.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.syrovio.zallerio.view.ZalleRioPreviewView;

/**
 * Binding of the font group card: the root frame and its letter preview.
 */
public final class FontGroupBinding implements ViewBinding {

    public final FrameLayout root;
    public final ZalleRioPreviewView fontPreview;

    public FontGroupBinding(FrameLayout root, ZalleRioPreviewView fontPreview) {
        this.root = root;
        this.fontPreview = fontPreview;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
