/*
 * Inflates a FrameLayout that holds a list and a progress bar, then binds both by ID. inflate
 * looks up the list first and then the progress bar, and it either returns a binding with both or
 * throws naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;
import app.keyboard.util.KeyboardThemeHelper;
import com.syrovio.wallpaper.R;

/**
 * Binding class for a layout holding a list and a progress bar.
 */
public final class RecyclerProgressBinding2 implements ViewSource {
    @NonNull
    public final FrameLayout root;
    @Nullable
    public final ProgressBar progress;
    @Nullable
    public final RecyclerView list;

    public RecyclerProgressBinding2(@NonNull FrameLayout root,
                                    @Nullable RecyclerView list,
                                    @Nullable ProgressBar progress) {
        this.root = root;
        this.list = list;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getView() {
        return root;
    }

    @NonNull
    public static RecyclerProgressBinding2 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller attaches
        // the root.
        View itemView = inflater.inflate(R.layout.recycler_progress_binding2, parent, false);
        int itemListId = 2131427914;
        final RecyclerView itemList = (RecyclerView) KeyboardThemeHelper.findChildViewById(itemView, itemListId);
        if (itemList != null) {
            // Reusing the ID variable means a failed progress bar lookup puts the progress bar's
            // resource name in the message, while a failed list lookup still names the list ID.
            itemListId = R.id.progressBar;
            ProgressBar progress = (ProgressBar) KeyboardThemeHelper.findChildViewById(itemView, itemListId);
            if (progress != null) {
                // The root is cast to FrameLayout, so the top view of the layout must be one.
                return new RecyclerProgressBinding2((FrameLayout) itemView, itemList, progress);
            }
        }
        final String errorMessage = "Missing required view with ID: ";
        throw new NullPointerException(errorMessage.concat(itemView.getResources().getResourceName(itemListId)));
    }
}
