/*
 * Keeps a FrameLayout root with a D1_2 footer, a RecyclerView and a ProgressBar, stored unchecked
 * by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.google.android.gms.internal.measurement.D1_2;

public final class ListProgressBinding2 implements ViewSource {

    public final FrameLayout root;
    public final D1_2 footer;
    public final RecyclerView list;
    public final ProgressBar loadingPB;

    /**
     * No argument is checked, so a null passed for any of them is stored and surfaces only when
     * that field is used.
     */
    public ListProgressBinding2(FrameLayout root, D1_2 footer, RecyclerView list, ProgressBar loadingPB) {
        this.root = root;
        this.footer = footer;
        this.list = list;
        this.loadingPB = loadingPB;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
