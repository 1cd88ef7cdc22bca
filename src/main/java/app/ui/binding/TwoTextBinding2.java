/*
 * Pairs two TextViews with their ConstraintLayout root as given to the constructor, and returns
 * the root from getView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

public final class TwoTextBinding2 implements ViewSource {

    public final ConstraintLayout rootView;

    public final TextView firstText;
    public final TextView secondText;

    /**
     * Both texts are TextView, so swapping the two arguments still compiles.
     */
    public TwoTextBinding2(ConstraintLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
