package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

/**
 * Like ListProgressBinding2 without the footer: a frame root over a list and a progress bar.
 */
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

}
