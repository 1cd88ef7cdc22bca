/*
 * Binds a shop subitem layout. inflate looks up three children in turn inside a labelled block and
 * returns as soon as all three exist. Otherwise it breaks out and throws, naming the last id
 * tried. getView returns the RelativeLayout root whatever variant holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.base.ViewSource;

import app.keyboard.util.KeyboardThemeHelper;

import com.syrovio.view.HorizontalRecyclerView;

public final class HorizontalListBinding implements ViewSource {

    /**
     * Set by the constructor; inflate passes 1, and getView returns the same root for any value.
     */
    public final int variant;
    public final RelativeLayout rootLayout;

    public final AppCompatImageView imageView;
    public final HorizontalRecyclerView listView;

    public HorizontalListBinding(RelativeLayout rootLayout,
            AppCompatImageView imageView,
            HorizontalRecyclerView listView,
            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.listView = listView;
    }

    public static HorizontalListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent for its layout params but not attached, because the third
        // argument is false. parent may be null.
        View root = inflater.inflate(R.layout.layout_house_shop_type_subitem, parent, false);

        // id holds the first required view that could not be found
        int id;
        missingId:
        {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) KeyboardThemeHelper.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.listView;
                HorizontalRecyclerView listView = (HorizontalRecyclerView) KeyboardThemeHelper.findChildViewById(root, id);
                if (listView != null) {
                    // The text view must be present for inflate to succeed, but no field keeps it.
                    id = R.id.textView;
                    AppCompatTextView textView = (AppCompatTextView) KeyboardThemeHelper.findChildViewById(root, id);
                    if (textView != null) {
                        // Passes 1 as the variant. The image and list have already been cast to
                        // their types by this point.
                        return new HorizontalListBinding((RelativeLayout) root, imageView, listView, 1);
                    }
                }
            }
            // Every failed lookup reaches this break, leaving id set to the view that was not
            // found.
            break missingId;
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
