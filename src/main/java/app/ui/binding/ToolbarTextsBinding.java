/*
 * Keeps a RelativeLayout root with seven AppCompatTextViews, a Toolbar and a container frame as
 * final fields, stored by the constructor without lookup or checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.binding.base.ViewSource;

public final class ToolbarTextsBinding implements ViewSource {

    public final RelativeLayout root;
    public final AppCompatTextView nameText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView statusText;
    public final Toolbar toolbar;
    public final AppCompatTextView noteText;
    public final AppCompatTextView footerText;
    public final FrameLayout container;

    /**
     * Seven parameters share one text type and toolbar sits between statusText and noteText, so
     * only position maps each text to its field, and a swapped pair compiles.
     */
    public ToolbarTextsBinding(RelativeLayout root, AppCompatTextView nameText, AppCompatTextView valueText, AppCompatTextView unitText, AppCompatTextView hintText, AppCompatTextView statusText, Toolbar toolbar, AppCompatTextView noteText, AppCompatTextView footerText, FrameLayout container) {
        this.root = root;
        this.nameText = nameText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.noteText = noteText;
        this.footerText = footerText;
        this.container = container;
    }

    /**
     * getView returns root rather than the toolbar.
     */
    @Override
    public View getView() {
        return this.root;
    }

}
