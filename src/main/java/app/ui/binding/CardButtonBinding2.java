/*
 * Builds a binding for a card layout by inflating it, finding each required child and grouping the
 * three views of its progress row into a nested ColoredPathItemBinding. inflate is the only path
 * that checks the views, while the constructor stores whatever it receives. Lookups run in a fixed
 * order and stop at the first absent view, which the exception then names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;
import app.dispatch.ColoredPathItemBinding;
import app.keyboard.util.KeyboardThemeHelper;

/**
 * Holds the views of one adLayout layout with a applyTV and a title. Every field is final and set only
 * by the constructor, and getView always returns root.
 */
public final class CardButtonBinding2 implements ViewSource {

    public final ConstraintLayout root;
    public final CardView adLayout;
    public final AppCompatButton applyTV;
    public final ColoredPathItemBinding includedBinding;
    /**
     * Receives the view found under R.id.titleTV.
     */
    public final AppCompatTextView title;

    public CardButtonBinding2(ConstraintLayout root, CardView adLayout, AppCompatButton applyTV, ColoredPathItemBinding includedBinding, AppCompatTextView title) {
        this.root = root;
        this.adLayout = adLayout;
        this.applyTV = applyTV;
        this.includedBinding = includedBinding;
        this.title = title;
    }

    public static CardButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets parent shape the root's layout params without attaching
        // it; attachToParent true with a null parent throws in addView.
        View root = inflater.inflate(R.layout.loading_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id names the lookup in progress, so the exception below names the first missing view.
        int id;
        // break missingId skips the return and lands on the throw; the label and the String below
        // share a name without clashing, since Java keeps labels apart from variables.
        missingId:
        {
            id = R.id.adLayout;
            CardView adLayout = (CardView) KeyboardThemeHelper.findChildViewById(root, id);
            if (adLayout == null) break missingId;
            id = R.id.applyTV;
            AppCompatButton applyTV = (AppCompatButton) KeyboardThemeHelper.findChildViewById(root, id);
            if (applyTV == null) break missingId;
            id = R.id.progressLayout;
            View progressLayout = KeyboardThemeHelper.findChildViewById(root, id);
            if (progressLayout == null) break missingId;
            id = R.id.progressBar;
            // Searched under progressLayout, not root, so only a bar inside the progress row
            // matches.
            ProgressBar progressBar = (ProgressBar) KeyboardThemeHelper.findChildViewById(progressLayout, id);
            if (progressBar == null) break missingId;
            id = R.id.progressTV;
            AppCompatTextView progressTV = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(progressLayout, id);
            if (progressTV == null) break missingId;
            id = R.id.titleTV;
            AppCompatTextView titleTV = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (titleTV == null) break missingId;
            // The progress row keeps its own root, bar and text, read as includedBinding.
            ColoredPathItemBinding progress = new ColoredPathItemBinding(progressLayout, progressBar, progressTV, 0);
            // The cast requires the layout's top view to be a ConstraintLayout.
            return new CardButtonBinding2((ConstraintLayout) root, adLayout, applyTV, progress, titleTV);
        }
        // Example: with adLayout found and applyTV absent, id still holds R.id.applyTV, so the
        // message ends with that view's full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() {
        return this.root;
    }

}
