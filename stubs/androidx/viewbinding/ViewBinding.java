// Stands in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding),
// which no registry here serves. Same package, name and member as the library's.
package androidx.viewbinding;

import android.view.View;

/** A type which binds the views in a layout XML to fields. */
public interface ViewBinding {
    /** Returns the outermost view in the associated layout. */
    View getRoot();
}
