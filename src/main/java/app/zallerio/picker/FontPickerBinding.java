package app.zallerio.picker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the keyboard's font picker view: the loading bar, the "more" button and the font
 * grid under the picker's own root.
 */
public final class FontPickerBinding implements ViewBinding {

    public final View root;
    public final ProgressBar loadingBar;
    public final FrameLayout moreLayout;
    public final RecyclerView recyclerView;

    public FontPickerBinding(View root, ProgressBar loadingBar, FrameLayout moreLayout, RecyclerView recyclerView) {
        this.root = root;
        this.loadingBar = loadingBar;
        this.moreLayout = moreLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
