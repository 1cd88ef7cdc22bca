/*
 * Contract for objects that can hand out an Android View.
 */
package app.binding.base;

import android.view.View;

public interface ViewSource {
  View getView();
}
