package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import com.syrovio.view.PathView;

import app.binding.base.ViewSource;

/**
 * Binding of a stroke path item (simple_stroke_item): a FrameLayout around the path view.
 */
public final class StrokeItemBinding implements ViewSource {
    public final FrameLayout root;
    public final PathView pathView;

    public StrokeItemBinding(FrameLayout root, PathView pathView) {
        this.root = root;
        this.pathView = pathView;
    }

    @Override
    public View getView() {
        return root;
    }
}
