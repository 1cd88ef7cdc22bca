/*
 * Keeps a LinearLayout root with an AppCompatTextView label and a plain TextView value, as given
 * to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

public final class LabelValueBinding implements ViewSource {

    public final LinearLayout root;
    public final AppCompatTextView label;
    /**
     * Plain TextView, unlike label, so either a TextView or a subclass fits.
     */
    public final TextView valueText;

    public LabelValueBinding(LinearLayout root, AppCompatTextView label, TextView valueText) {
        this.root = root;
        this.label = label;
        this.valueText = valueText;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
