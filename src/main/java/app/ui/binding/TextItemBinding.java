/*
 * Binds the confirm dialog layout. inflate finds one TextView inside a labelled block and returns
 * early on success; otherwise it breaks out and throws naming the missing id. getView returns the
 * RelativeLayout root for any variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.base.ViewSource;

import app.keyboard.util.KeyboardThemeHelper;

public final class TextItemBinding implements ViewSource {

    /**
     * inflate sets this to 1, and getView returns the same root whatever its value.
     */
    public final int variant;
    public final RelativeLayout rootLayout;

    public final TextView textView;

    public TextItemBinding(RelativeLayout rootLayout, TextView textView, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent without attaching it; the caller adds the root.
        View root = inflater.inflate(R.layout.layout_dialog_confirm, parent, false);

        int id;
        missingId:
        {
            id = R.id.text1;
            TextView textView = (TextView) KeyboardThemeHelper.findChildViewById(root, id);
            if (textView == null) {
                // Leaves the block with id still set to text1, which the throw below names.
                break missingId;
            }

            // Casts the root to RelativeLayout, so a layout with a different root type fails here.
            return new TextItemBinding((RelativeLayout) root, textView, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getView() {
        // every variant uses the same root
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
