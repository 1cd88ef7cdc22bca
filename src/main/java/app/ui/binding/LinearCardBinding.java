package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;

public final class LinearCardBinding implements ViewSource {
    public final LinearLayout buttonRow;
    public final AppCompatImageView badgeImage;
    public final AppCompatTextView titleText;
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;

    /**
     * Arguments go root, container, iconImage, buttonRow, badgeImage, titleText. The two
     * AppCompatImageViews share a type, so a swapped call compiles silently.
     */
    public LinearCardBinding(ConstraintLayout root, FrameLayout container, AppCompatImageView iconImage, LinearLayout buttonRow, AppCompatImageView badgeImage, AppCompatTextView titleText) {
        this.root = root;
        this.container = container;
        this.iconImage = iconImage;
        this.buttonRow = buttonRow;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    @Override
    public View getView() { return root; }
}
