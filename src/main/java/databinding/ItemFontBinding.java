/*
 * Inflates the font grid cell layout and wraps its root, so an adapter gets the cell's text view
 * straight from the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.syrovio.wallpaper.R;

/**
 * Binding of one cell of the font detail grid: the root is the cell's TextView.
 */
public final class ItemFontBinding implements ViewBinding {

    public final TextView root;

    public ItemFontBinding(TextView root) {
        this.root = root;
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }

    public static ItemFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the cell parent-based layout params without attaching
        // it, so the view is added at most once, below.
        View view = inflater.inflate(R.layout.item_font, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // A layout whose root is not a TextView fails this cast.
        return new ItemFontBinding((TextView) view);
    }
}
