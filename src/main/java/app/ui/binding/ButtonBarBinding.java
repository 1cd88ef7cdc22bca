/*
 * Holds the LinearLayout root and action button of the single-button dialog; inflate builds the
 * binding and getView returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewSource {
    public final Button actionButton;
    public final LinearLayout root;

    public ButtonBarBinding(LinearLayout root, Button button) {
        this.root = root;
        this.actionButton = button;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * Inflates single_button_dialog; a missing button throws NullPointerException naming it.
     */
    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params, while attaching is done
        // by hand on the next line.
        View root = inflater.inflate(R.layout.single_button_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) parent.addView(root);
        View button = ViewBindings.findChildViewById(root, R.id.actionButton);
        // The lookup runs after any attach, so a failed bind leaves the view already added to the
        // parent.
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.actionButton)));
        }
        return new ButtonBarBinding((LinearLayout) root, (Button) button);
    }
}
