/*
 * Keeps a NestedScrollView root with two texts and a preview view between them in argument order,
 * stored as given; getView returns the scroll view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.binding.base.ViewSource;

import com.syrovio.zallerio.view.ZalleRioPreviewView;

public final class FontPreviewScrollBinding implements ViewSource {

    public final NestedScrollView root;
    public final AppCompatTextView titleText;
    public final ZalleRioPreviewView fontPreview;
    public final AppCompatTextView bodyText;

    /**
     * titleText and bodyText share a type, so a swapped call compiles.
     */
    public FontPreviewScrollBinding(NestedScrollView root, AppCompatTextView titleText, ZalleRioPreviewView fontPreview, AppCompatTextView bodyText) {
        this.root = root;
        this.titleText = titleText;
        this.fontPreview = fontPreview;
        this.bodyText = bodyText;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
