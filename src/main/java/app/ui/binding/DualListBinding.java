/*
 * Holds two RecyclerViews with no separate root: getView returns primaryList, so attaching this
 * binding attaches only that list, and secondaryList is reached through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class DualListBinding implements ViewSource {

    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public DualListBinding(RecyclerView primaryList, RecyclerView secondaryList) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public View getView() {
        return this.primaryList;
    }

}
