/*
 * Inflates the wallpaper detail layout, resolves its eleven required children through one
 * table-driven loop, then casts each to its field type. The ids array and the views array share
 * indexes, and the constructor call reads views by those same indexes, so the three must stay in
 * step. Any change to the layout's children needs matching edits to the fields, the constructor,
 * the ids array and the casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

import com.syrovio.wallpaper.view.WallpaperPreviewView;

/**
 * Views of the wallpaper detail screen (wallpaper_detail_activity): the preview, its thumbnail and
 * loading bar, the action row with its title, and the ad slot; getView returns the ConstraintLayout root.
 */
public final class WallpaperDetailBinding implements ViewSource {
    /**
     * root is the inflated layout itself, not a looked-up child, so it has no entry in the ids
     * array.
     */
    public final ConstraintLayout root;
    public final WallpaperPreviewView wallpaperPreview;
    public final AppCompatImageView thumbIV;
    public final ProgressBar loadingPB;
    public final AppCompatImageView actionIV;
    public final AppCompatImageView editIV;
    public final AppCompatImageView diyIV;
    public final AppCompatTextView actionTV;
    public final AppCompatTextView title;
    public final Group ctaGroup;
    public final FrameLayout adLayout;
    public final FrameLayout xContainer;

    public WallpaperDetailBinding(ConstraintLayout root, WallpaperPreviewView wallpaperPreview, AppCompatImageView thumbIV,
                                  ProgressBar loadingPB, AppCompatImageView actionIV, AppCompatImageView editIV,
                                  AppCompatImageView diyIV, AppCompatTextView actionTV, AppCompatTextView title, Group ctaGroup,
                                  FrameLayout adLayout, FrameLayout xContainer) {
        this.root = root;
        this.wallpaperPreview = wallpaperPreview;
        this.thumbIV = thumbIV;
        this.loadingPB = loadingPB;
        this.actionIV = actionIV;
        this.editIV = editIV;
        this.diyIV = diyIV;
        this.actionTV = actionTV;
        this.title = title;
        this.ctaGroup = ctaGroup;
        this.adLayout = adLayout;
        this.xContainer = xContainer;
    }

    @Override
    public View getView() { return root; }

    /**
     * Inflates wallpaper_detail_activity without attaching it; a missing child throws
     * NullPointerException naming it.
     */
    public static WallpaperDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so nothing attaches the root; the caller does.
        View root = inflater.inflate(R.layout.wallpaper_detail_activity, null, false);
        // Order here fixes each child's slot: ctaGroup is index 8, so views[8] is cast to Group
        // below.
        int[] ids = {R.id.wallpaperPreview, R.id.thumbIV, R.id.loadingPB, R.id.actionIV, R.id.editIV,
                R.id.diyIV, R.id.actionTV, R.id.title, R.id.ctaGroup, R.id.adLayout, R.id.xContainer};
        View[] views = new View[ids.length];
        // Lookups run in array order and stop at the first miss, so only that child is named even
        // if several are absent.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the child's real class; a mismatch, such as a plain ImageView under
        // thumbIV, throws ClassCastException here rather than at the lookup.
        return new WallpaperDetailBinding((ConstraintLayout) root, (WallpaperPreviewView) views[0],
                (AppCompatImageView) views[1], (ProgressBar) views[2], (AppCompatImageView) views[3],
                (AppCompatImageView) views[4], (AppCompatImageView) views[5], (AppCompatTextView) views[6],
                (AppCompatTextView) views[7], (Group) views[8], (FrameLayout) views[9], (FrameLayout) views[10]);
    }
}
