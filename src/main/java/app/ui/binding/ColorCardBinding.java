package app.ui.binding;

import android.view.View;
import com.syrovio.view.RatioCardView;
import com.syrovio.view.SolidView;

import app.binding.base.ViewSource;

/**
 * Binding of a colour item: a RatioCardView around the colour swatch.
 */
public final class ColorCardBinding implements ViewSource {
    public final RatioCardView root;
    public final SolidView colorView;

    public ColorCardBinding(RatioCardView root, SolidView colorView) {
        this.root = root;
        this.colorView = colorView;
    }

    @Override
    public View getView() {
        return root;
    }
}
