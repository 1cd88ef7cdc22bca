/*
 * Inflates a FrameLayout holding a RecyclerView and a ProgressBar and binds both with the root;
 * the list is checked first, then the bar, and the first absent one is named in the exception.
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

public final class ListLoadingBinding2 implements ViewSource {

    public final FrameLayout root;
    public final RecyclerView list;
    public final ProgressBar progress;

    public ListLoadingBinding2(FrameLayout root, RecyclerView list, ProgressBar progress) {
        this.root = root;
        this.list = list;
        this.progress = progress;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /** Inflates the list-loading layout; throws NullPointerException naming a missing child. */
    public static ListLoadingBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachment waits for the flag; attachToParent true
        // with a null parent throws in addView.
        View view = inflater.inflate(R.layout.list_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = R.id.progressBar;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                // The cast needs the layout's top view to be a FrameLayout.
                return new ListLoadingBinding2((FrameLayout) view, list, progress);
            }
        }
        // Example: list found but progressBar absent leaves id at R.id.progressBar, so the message
        // names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
