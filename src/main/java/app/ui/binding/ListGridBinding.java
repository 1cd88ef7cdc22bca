package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

/**
 * Holds a ConstraintLayout root with three RecyclerViews, each placed after a text view in
 * argument order, plus an image and a progress bar.
 */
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

    /**
     * The three lists and the three AppCompatTextViews share types, so swapping any two compiles
     * but binds the wrong view.
     */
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
}
