/*
 * Holds a wallpaper preview screen under a ConstraintLayout root: title and subtitle texts, two
 * image views, a divider, a progress bar, a WallpaperPreviewView and a RatioCardView. The caller
 * supplies views already found, and getView returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.base.ViewSource;
import com.syrovio.view.RatioCardView;
import com.syrovio.wallpaper.view.WallpaperPreviewView;

public final class WallpaperPreviewBinding implements ViewSource {
    public final AppCompatTextView subtitle;
    public final ProgressBar progressBar;
    public final WallpaperPreviewView wallpaperPreview;
    public final ConstraintLayout root;
    public final AppCompatImageView thumbnail;
    /**
     * Typed as plain View, so any view class fits the divider.
     */
    public final View divider;
    public final RatioCardView ratioCard;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;

    /**
     * Nine arguments with repeated types: imageView and thumbnail are both AppCompatImageViews,
     * and titleText and subtitle are both AppCompatTextViews, so their positions must be kept.
     */
    public WallpaperPreviewBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatImageView imageView,
                                    View divider, ProgressBar progressBar, WallpaperPreviewView wallpaperPreview,
                                    RatioCardView ratioCard, AppCompatImageView thumbnail, AppCompatTextView subtitle) {
        this.root = root;
        this.titleText = titleText;
        this.imageView = imageView;
        this.divider = divider;
        this.progressBar = progressBar;
        this.wallpaperPreview = wallpaperPreview;
        this.ratioCard = ratioCard;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    @Override
    public View getView() { return root; }
}
