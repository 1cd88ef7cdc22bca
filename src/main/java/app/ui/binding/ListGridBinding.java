/*
 * Binds the list_grid layout, which has an image, three text views, three RecyclerViews and a
 * progress bar under a ConstraintLayout root. inflate builds the layout, adds it to parent if
 * asked, then finds eight children one by one, each only after the previous one was found. It
 * throws naming the first missing id, and builds the binding only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import app.binding.base.ViewSource;

import com.syrovio.wallpaper.R;

public final class ListGridBinding implements ViewSource {

    public final ConstraintLayout rootView;

    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final RecyclerView firstList;
    public final AppCompatTextView subtitleText;
    public final RecyclerView secondList;
    public final ProgressBar progressBar;
    public final AppCompatTextView footerText;
    public final RecyclerView thirdList;

    public ListGridBinding(
            ConstraintLayout rootView,
            AppCompatImageView imageView,
            AppCompatTextView titleText,
            RecyclerView firstList,
            AppCompatTextView subtitleText,
            RecyclerView secondList,
            ProgressBar progressBar,
            AppCompatTextView footerText,
            RecyclerView thirdList) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.firstList = firstList;
        this.subtitleText = subtitleText;
        this.secondList = secondList;
        this.progressBar = progressBar;
        this.footerText = footerText;
        this.thirdList = thirdList;
    }

    @Override
    public View getView() {
        return rootView;
    }
    /** Inflates the list-grid layout; throws NullPointerException naming a missing child. */
    public static ListGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on to inflate. The view is inflated detached and, if asked,
        // added by hand below, so parent supplies the layout params either way.
        View view = inflater.inflate(R.layout.list_grid, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException. The view is added before the child lookups, so it stays in
            // parent even if a later lookup throws.
            parent.addView(view);
        }
        // id is reassigned before each lookup, so when a check fails it names the view just tried;
        // for instance, if footerText is absent, the throw reports footerText.
        int id = R.id.imageView;
        // ViewBindings.findChildViewById is generic, so the declared type here acts as the cast. A
        // view of another class fails at this assignment with ClassCastException.
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.firstList;
                // firstList, secondList and thirdList are all RecyclerView, so only their ids tell
                // them apart.
                RecyclerView firstList = ViewBindings.findChildViewById(view, id);
                if (firstList != null) {
                    id = R.id.subtitleText;
                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = R.id.secondList;
                        RecyclerView secondList = ViewBindings.findChildViewById(view, id);
                        if (secondList != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.footerText;
                                AppCompatTextView footerText = ViewBindings.findChildViewById(view, id);
                                if (footerText != null) {
                                    id = R.id.thirdList;
                                    RecyclerView thirdList = ViewBindings.findChildViewById(view, id);
                                    if (thirdList != null) {
                                        // All eight lookups have passed. The root's cast to
                                        // ConstraintLayout is the only cast not tied to a lookup.
                                        return new ListGridBinding((ConstraintLayout) view, imageView, titleText, firstList, subtitleText, secondList, progressBar, footerText, thirdList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the int id into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
