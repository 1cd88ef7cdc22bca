// Stands in for androidx.viewbinding.ViewBindings (artifact androidx.databinding:viewbinding),
// which no registry here serves. Same package, name and member as the library's.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Utility methods for working with view bindings. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Like findViewById but skips the view itself: searches the root's children in order, each
     * child's subtree in turn, and returns the first view with the id, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
