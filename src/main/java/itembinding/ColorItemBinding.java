package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding shape shared by layouts whose root is their only view (a colour image, a hashtag
 * text). root is the root, kind tells which layout built it, and _contentView is the view the
 * adapter fills.
 */
public final class ColorItemBinding implements ViewBinding {

    public final View root;
    public final int kind;
    public final View _contentView;

    public ColorItemBinding(View root, int kind, View contentView) {
        this.root = root;
        this.kind = kind;
        this._contentView = contentView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the hashtag text item, whose root is the AppCompatTextView itself (kind 7). A root
     * of another type fails the cast.
     */
    public static ColorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131624220, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView textView = (AppCompatTextView) view;
        return new ColorItemBinding(textView, 7, textView);
    }
}
