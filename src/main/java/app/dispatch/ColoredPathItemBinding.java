package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.view.RatioCardView;
import com.syrovio.wallpaper.R;

/**
 * One binding shape shared by the item layouts that hold a root and two child views: the root,
 * the first child i and the second child v. kind tells which layout built it. Callers read the
 * views under their own layout's names (desc/title, image/secondImage, pathView/vipIV, …); those
 * getters all return the same three views.
 */
public final class ColoredPathItemBinding implements ViewBinding {

    public final View e;
    public final View i;
    public final View v;
    public final int kind;

    public ColoredPathItemBinding(View root, View first, View second, int kind) {
        this.e = root;
        this.i = first;
        this.v = second;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return e;
    }

    public View getOwner() {
        return e;
    }

    public View getRootView() {
        return e;
    }

    public View getPayload() {
        return e;
    }

    public View getLayout() {
        return e;
    }

    public View getDesc() {
        return i;
    }

    public View getImage() {
        return i;
    }

    public View getImageView() {
        return i;
    }

    public View getPathView() {
        return i;
    }

    public View getPathFillView() {
        return i;
    }

    public View getPreviewText() {
        return i;
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) i;
    }

    public ProgressBar getProgressBar() {
        return (ProgressBar) i;
    }

    public View getTitle() {
        return v;
    }

    public View getSecondImage() {
        return v;
    }

    public View getVipIV() {
        return v;
    }

    public View getStatusIcon() {
        return v;
    }

    public View getTextView() {
        return v;
    }

    public TextView getText() {
        return (TextView) v;
    }

    /**
     * Inflates the image card item: a RatioCardView root holding one image (no second view), kind 0. The root must
     * be a RatioCardView, or the cast fails.
     */
    public static ColoredPathItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ratio_image_card, parent, false);
        AppCompatImageView image = ViewBindings.findChildViewById(root, R.id.imageView);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.imageView)));
        }
        return new ColoredPathItemBinding((RatioCardView) root, image, null, 0);
    }
}
