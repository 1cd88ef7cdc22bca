package app.ui.binding;

import android.view.View;

import com.syrovio.view.SolidView;

import app.binding.base.ViewSource;

/**
 * Binding of a colour swatch item whose root is the SolidView itself.
 */
public final class SwatchBinding implements ViewSource {
    public final SolidView colorView;

    public SwatchBinding(SolidView colorView) {
        this.colorView = colorView;
    }

    @Override
    public View getView() {
        return colorView;
    }
}
