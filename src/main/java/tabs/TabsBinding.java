package tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding shape shared by layouts made of a root and five child views, in layout order. kind
 * tells which layout built it: 0 the main screen's tab bar (diyFL, keyboardTV, searchTV,
 * wallpaperTV, zalleRioTV), 1 the hashtag group row (copyLayout, tv, tagsContainer, list,
 * titleView).
 */
public final class TabsBinding implements ViewBinding {

    public final View root;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final int kind;

    public TabsBinding(View root, View view1, View view2, View view3, View view4, View view5, int kind) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public View getDiyFL() {
        return view1;
    }

    public View getKeyboardTV() {
        return view2;
    }

    public View getSearchTV() {
        return view3;
    }

    public View getWallpaperTV() {
        return view4;
    }

    public View getZalleRioTV() {
        return view5;
    }

    public View get_rootLayout() {
        return root;
    }

    public View getCopyLayout() {
        return view1;
    }

    public View getTv() {
        return view2;
    }

    public View get_tagsContainer() {
        return view3;
    }

    public RecyclerView getList() {
        return (RecyclerView) view4;
    }

    public View get_titleView() {
        return view5;
    }
}
