package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

import com.syrovio.zallerio.view.ZalleRioPreviewView;

/**
 * Font screen with a header, a font preview, a label, two lists, two icons, footer text and a
 * container.
 */
public final class FontListBinding implements ViewSource {

    public final ConstraintLayout root;
    public final FrameLayout header;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final ZalleRioPreviewView fontPreview;
    public final TextView labelText;
    public final AppCompatImageView actionIcon;
    public final RecyclerView secondaryList;
    public final AppCompatTextView footerText;
    public final FrameLayout container;

    /**
     * list and secondaryList are both RecyclerViews, and icon and actionIcon are both image views.
     * With ten positional arguments, order mistakes among same-typed views compile without
     * warning.
     */
    public FontListBinding(ConstraintLayout root, FrameLayout header, AppCompatImageView icon, RecyclerView list, ZalleRioPreviewView fontPreview, TextView labelText, AppCompatImageView actionIcon, RecyclerView secondaryList, AppCompatTextView footerText, FrameLayout container) {
        this.root = root;
        this.header = header;
        this.icon = icon;
        this.list = list;
        this.fontPreview = fontPreview;
        this.labelText = labelText;
        this.actionIcon = actionIcon;
        this.secondaryList = secondaryList;
        this.footerText = footerText;
        this.container = container;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
