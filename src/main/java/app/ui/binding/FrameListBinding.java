/*
 * Binds a FrameLayout that holds a RecyclerView and a ProgressBar. inflate finds the two children,
 * the list first, and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;
import com.syrovio.wallpaper.R;

public final class FrameListBinding implements ViewSource {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final FrameLayout root;

    public FrameListBinding(FrameLayout root, RecyclerView recyclerView, ProgressBar progressBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * Inflates the list-with-progress layout (the one RecyclerProgressBinding2 binds); a missing
     * view throws NullPointerException naming it.
     */
    public static FrameListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_progress_binding2, parent, false);
        if (attachToParent) parent.addView(root);
        // The list is looked up by the raw id 2131427914 rather than an R field, and missingId
        // starts there so the error names the list if it is absent.
        int missingId = 2131427914;
        View recyclerView = ViewBindings.findChildViewById(root, missingId);
        if (recyclerView != null) {
            // missingId advances before the second lookup, so a missing progress bar is named
            // instead of the list.
            missingId = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(root, missingId);
            if (progressBar != null) {
                return new FrameListBinding((FrameLayout) root, (RecyclerView) recyclerView, (ProgressBar) progressBar);
            }
        }
        // This is reached only when a lookup returned null, and missingId then holds that lookup's
        // id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
