package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.base.ViewSource;

public final class TwoTextBinding implements ViewSource {
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Title comes before subtitle; both are TextViews, so a swapped call still compiles.
     */
    public TwoTextBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
