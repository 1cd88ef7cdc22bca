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
    public final FloatingActionButton categoryFAB;
    public final D1_2 footer;
    public final RecyclerView list;
    public final ProgressBar loadingPB;
    public final FloatingActionButton restoreZalleRioFAB;

    /**
     * categoryFAB and restoreZalleRioFAB are both FloatingActionButton and come first and last in the
     * argument list. Mixing them up is not caught at compile time.
     */
    public FabListBinding2(RelativeLayout root, FloatingActionButton categoryFAB, D1_2 footer, RecyclerView list, ProgressBar loadingPB, FloatingActionButton restoreZalleRioFAB) {
        this.root = root;
        this.categoryFAB = categoryFAB;
        this.footer = footer;
        this.list = list;
        this.loadingPB = loadingPB;
        this.restoreZalleRioFAB = restoreZalleRioFAB;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
