/*
 * Binds the keyboard detail screen under a ConstraintLayout root. inflate inflates
 * keyboard_detail_activity with no parent and resolves fifteen required children in a fixed order
 * through KeyboardThemeHelper. At the first miss it breaks out of a labelled block to throw a
 * NullPointerException naming that view. When all are found, the constructor stores them, renaming
 * three on the way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.keyboard.view.KeyboardBackgroundView;
import com.syrovio.keyboard.view.KeyboardPreviewView;
import com.syrovio.view.RatioImageView;

import app.binding.base.ViewSource;
import app.keyboard.util.KeyboardThemeHelper;

public final class KeyboardSettingsBinding implements ViewSource {
    /**
     * Typed as CardView, so the adLayout id must name a CardView in the layout or inflate fails on
     * the cast.
     */
    public final CardView adLayout;
    public final LinearLayout stripLayout;
    public final KeyboardBackgroundView backgroundView;
    public final RelativeLayout directThemePreviewLayout;
    public final AppCompatImageView diyIV;
    public final ProgressBar editBar;
    public final AppCompatImageView editIV;
    public final KeyboardPreviewView keyboardPreview;
    public final ProgressBar progressBar;
    public final RatioImageView themePreviewIV;
    public final ConstraintLayout root;
    /**
     * Holds the view found as titleTV, while titleText holds applyTV, so these names do not match
     * the layout ids.
     */
    public final AppCompatTextView captionText;
    public final FrameLayout xContainer;
    /**
     * Typed as plain View, so the layout may use any view class here and inflate needs no cast.
     */
    public final View blockerView;
    public final AppCompatTextView titleText;
    /**
     * Holds the view found as backIV.
     */
    public final AppCompatImageView iconImage;

    /**
     * Takes sixteen arguments: the root, then the fifteen children in the order inflate finds
     * them. Several share a type, such as editBar and progressBar, so a swap compiles but binds
     * the wrong view.
     */
    public KeyboardSettingsBinding(ConstraintLayout root, CardView adLayout, AppCompatTextView titleText, AppCompatImageView iconImage, KeyboardBackgroundView backgroundView, View blockerView, RelativeLayout directThemePreviewLayout, AppCompatImageView diyIV, ProgressBar editBar, AppCompatImageView editIV, KeyboardPreviewView keyboardPreview, ProgressBar progressBar, LinearLayout stripLayout, RatioImageView themePreviewIV, AppCompatTextView captionText, FrameLayout xContainer) {
        this.root = root;
        this.adLayout = adLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.backgroundView = backgroundView;
        this.blockerView = blockerView;
        this.directThemePreviewLayout = directThemePreviewLayout;
        this.diyIV = diyIV;
        this.editBar = editBar;
        this.editIV = editIV;
        this.keyboardPreview = keyboardPreview;
        this.progressBar = progressBar;
        this.stripLayout = stripLayout;
        this.themePreviewIV = themePreviewIV;
        this.captionText = captionText;
        this.xContainer = xContainer;
    }

    public static KeyboardSettingsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to produce params, and
        // the view is returned unattached.
        View root = inflater.inflate(R.layout.keyboard_detail_activity, null, false);

        // id names the lookup in progress, so the exception below names the first missing view.
        int id;
        // Lookups run in a fixed order, so when several views are absent only the earliest is
        // reported, starting with adLayout.
        missingId:
        {
            id = R.id.adLayout;
            // A view of the wrong type throws ClassCastException at the cast, before the null
            // check, instead of the NullPointerException below.
            CardView adLayout = (CardView) KeyboardThemeHelper.findChildViewById(root, id);
            if (adLayout == null) break missingId;
            id = R.id.applyTV;
            AppCompatTextView applyTV = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (applyTV == null) break missingId;
            id = R.id.backIV;
            AppCompatImageView backIV = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (backIV == null) break missingId;
            id = R.id.backgroundView;
            KeyboardBackgroundView backgroundView = (KeyboardBackgroundView) KeyboardThemeHelper.findChildViewById(root, id);
            if (backgroundView == null) break missingId;
            id = R.id.blockerView;
            // This is the only lookup without a cast, matching the plain View type of blockerView.
            View blockerView = KeyboardThemeHelper.findChildViewById(root, id);
            if (blockerView == null) break missingId;
            id = R.id.directThemePreviewLayout;
            RelativeLayout directThemePreviewLayout = (RelativeLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (directThemePreviewLayout == null) break missingId;
            id = R.id.diyIV;
            AppCompatImageView diyIV = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (diyIV == null) break missingId;
            id = R.id.editBar;
            ProgressBar editBar = (ProgressBar) KeyboardThemeHelper.findChildViewById(root, id);
            if (editBar == null) break missingId;
            id = R.id.editIV;
            AppCompatImageView editIV = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (editIV == null) break missingId;
            id = R.id.keyboardPreview;
            KeyboardPreviewView keyboardPreview = (KeyboardPreviewView) KeyboardThemeHelper.findChildViewById(root, id);
            if (keyboardPreview == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) KeyboardThemeHelper.findChildViewById(root, id);
            if (progressBar == null) break missingId;
            id = R.id.stripLayout;
            LinearLayout stripLayout = (LinearLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (stripLayout == null) break missingId;
            id = R.id.themePreviewIV;
            RatioImageView themePreviewIV = (RatioImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (themePreviewIV == null) break missingId;
            id = R.id.titleTV;
            AppCompatTextView titleTV = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (titleTV == null) break missingId;
            id = R.id.xContainer;
            FrameLayout xContainer = (FrameLayout) KeyboardThemeHelper.findChildViewById(root, id);
            if (xContainer == null) break missingId;
            // Reached only after all fifteen lookups succeed, so the binding never holds a null
            // child.
            return new KeyboardSettingsBinding((ConstraintLayout) root, adLayout, applyTV, backIV, backgroundView,
                    blockerView, directThemePreviewLayout, diyIV, editBar, editIV, keyboardPreview, progressBar,
                    stripLayout, themePreviewIV, titleTV, xContainer);
        }
        // For example, if editIV is absent, id equals R.id.editIV here, and getResourceName gives
        // its full package:type/name string for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() { return root; }
}
