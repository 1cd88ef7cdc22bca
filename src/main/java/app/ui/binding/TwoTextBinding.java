/*
 * Binds the two_text layout: a LinearLayout root with a title and a subtitle TextView, which
 * inflate finds in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.syrovio.wallpaper.R;

import app.binding.base.ViewSource;

public final class TwoTextBinding implements ViewSource {
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    public TwoTextBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /** Inflates the two-line prompt; throws NullPointerException naming a missing child. */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.two_text, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // id tracks the lookup in progress. If only the subtitle is missing, id has moved on to
        // R.id.subtitleText and the message names it.
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                return new TwoTextBinding((LinearLayout) view, titleText, subtitleText);
            }
        }
        // Reached only if a lookup returned null. The message appends getResourceName of id to the
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
