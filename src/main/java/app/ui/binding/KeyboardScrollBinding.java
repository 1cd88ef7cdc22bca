/*
 * Binds the theme detail screen, whose root is a NestedScrollView. inflate inflates
 * theme_detail_fragment, optionally attaches it, then looks up eight required children one by one
 * through KeyboardThemeHelper and leaves a labelled block at the first miss. Only when every
 * lookup succeeds does it call the constructor, which stores the views in named fields for
 * callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;
import com.syrovio.view.RatioImageView;

import app.binding.base.ViewSource;
import app.keyboard.util.KeyboardThemeHelper;

public final class KeyboardScrollBinding implements ViewSource {
    public final LinearLayout stripLayout;
    public final KeyboardBackgroundView backgroundView;
    public final KeyboardPreviewView keyboardPreview;
    public final RelativeLayout directThemePreviewLayout;
    public final AppCompatImageView diyIV;
    public final ProgressBar editBar;
    public final RatioImageView themePreviewIV;
    public final NestedScrollView root;
    /**
     * Holds the view found as applyTV. It is the only field whose name differs from its layout id.
     */
    public final AppCompatTextView titleText;

    /**
     * Arguments go root, titleText, backgroundView, directThemePreviewLayout, diyIV, editBar,
     * keyboardPreview, stripLayout, themePreviewIV, which differs from field order. getView returns the
     * NestedScrollView root, so the content scrolls as one unit.
     */
    public KeyboardScrollBinding(NestedScrollView root, AppCompatTextView titleText, KeyboardBackgroundView backgroundView, RelativeLayout directThemePreviewLayout, AppCompatImageView diyIV, ProgressBar editBar, KeyboardPreviewView keyboardPreview, LinearLayout stripLayout, RatioImageView themePreviewIV) {
        this.root = root;
        this.titleText = titleText;
        this.backgroundView = backgroundView;
        this.directThemePreviewLayout = directThemePreviewLayout;
        this.diyIV = diyIV;
        this.editBar = editBar;
        this.keyboardPreview = keyboardPreview;
        this.stripLayout = stripLayout;
        this.themePreviewIV = themePreviewIV;
    }

    public static KeyboardScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, the parent only supplies layout params, and adding to the parent is done by
        // hand next.
        View root = inflater.inflate(R.layout.theme_detail_fragment, parent, false);
        // A true attachToParent with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        // id names the lookup in progress, so the exception below names the first missing view.
        int id;
        // The labelled block lets each failed lookup jump straight to the throw with break,
        // without nesting eight ifs.
        missingId:
        {
            id = R.id.applyTV;
            // The cast runs before the null check. A null passes the cast, but a view of the wrong
            // type throws ClassCastException here rather than the NullPointerException below.
            AppCompatTextView applyTV = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (applyTV == null) break missingId;
            id = R.id.backgroundView;
            KeyboardBackgroundView backgroundView = (KeyboardBackgroundView) KeyboardThemeHelper.findChildViewById(root, id);
            if (backgroundView == null) break missingId;
            id = R.id.directThemePreviewLayout;
            RelativeLayout directThemePreviewLayout = (RelativeLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (directThemePreviewLayout == null) break missingId;
            id = R.id.diyIV;
            AppCompatImageView diyIV = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (diyIV == null) break missingId;
            id = R.id.editBar;
            ProgressBar editBar = (ProgressBar) KeyboardThemeHelper.findChildViewById(root, id);
            if (editBar == null) break missingId;
            id = R.id.keyboardPreview;
            KeyboardPreviewView keyboardPreview = (KeyboardPreviewView) KeyboardThemeHelper.findChildViewById(root, id);
            if (keyboardPreview == null) break missingId;
            id = R.id.stripLayout;
            LinearLayout stripLayout = (LinearLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (stripLayout == null) break missingId;
            id = R.id.themePreviewIV;
            RatioImageView themePreviewIV = (RatioImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (themePreviewIV == null) break missingId;
            // Reaching this return means all eight lookups found a view, so every field of the new
            // binding is non-null.
            return new KeyboardScrollBinding((NestedScrollView) root, applyTV, backgroundView, directThemePreviewLayout,
                    diyIV, editBar, keyboardPreview, stripLayout, themePreviewIV);
        }
        // For example, if diyIV is missing, id equals R.id.diyIV and the message ends with that
        // resource's full name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() { return root; }
}
