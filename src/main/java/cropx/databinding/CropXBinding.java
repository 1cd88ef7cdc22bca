/*
 * Holds the views of the crop screen layout so callers reach them as typed fields instead of by
 * id. inflate looks up three children of the inflated root in a fixed order and passes them, with
 * the root, to the constructor. getView hands back that root for whoever adds it to the screen.
 */
package cropx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;
import cropx.core.view.CropXView;

/**
 * Binding of the crop screen: the crop view, its toolbar and the container the control panel is
 * added to.
 */
public final class CropXBinding implements ViewSource {
    public final RelativeLayout root;
    public final FrameLayout controlsWrapper;
    public final CropXView cropView;
    public final Toolbar toolbar;

    public CropXBinding(RelativeLayout root, FrameLayout controlsWrapper, CropXView cropView, Toolbar toolbar) {
        this.root = root;
        this.controlsWrapper = controlsWrapper;
        this.cropView = cropView;
        this.toolbar = toolbar;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * Inflates the crop screen layout without a parent; a missing view throws
     * NullPointerException naming it.
     */
    public static CropXBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.deferred_provider, null, false);
        // missingId moves to the next id before each lookup. So when a lookup returns null, the
        // exception names exactly that view and the later lookups are skipped.
        int missingId = R.id.container;
        View container = ViewBindings.findChildViewById(root, R.id.container);
        if (container != null) {
            missingId = R.id.cropXView;
            View cropView = ViewBindings.findChildViewById(root, R.id.cropXView);
            if (cropView != null) {
                missingId = R.id.toolbar;
                View toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                if (toolbar != null) {
                    // The casts assume the layout's view types; a differing type throws
                    // ClassCastException rather than the missing-view error.
                    return new CropXBinding((RelativeLayout) root, (FrameLayout) container,
                            (CropXView) cropView, (Toolbar) toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
