package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * List screen with a D1_2 footer, a progress bar and two floating action buttons.
 */
public final class FabListBinding2 implements ViewSource {

    public final RelativeLayout root;
    public final FloatingActionButton addButton;
    public final D1_2 footer;
    public final RecyclerView list;
    public final ProgressBar progress;
    public final FloatingActionButton secondaryButton;

    /**
     * addButton and secondaryButton are both FloatingActionButton and come first and last in the
     * argument list. Mixing them up is not caught at compile time.
     */
    public FabListBinding2(RelativeLayout root, FloatingActionButton addButton, D1_2 footer, RecyclerView list, ProgressBar progress, FloatingActionButton secondaryButton) {
        this.root = root;
        this.addButton = addButton;
        this.footer = footer;
        this.list = list;
        this.progress = progress;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
