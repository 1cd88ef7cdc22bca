/*
 * Keeps a ConstraintLayout root with a card, two icons, a RecyclerView, a caption and two frames,
 * stored unchanged by the constructor, with root returned by getView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.base.ViewSource;

public final class CardListBinding implements ViewSource {

    public final ConstraintLayout root;
    public final CardView card;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final RecyclerView list;
    public final AppCompatTextView captionText;
    public final FrameLayout container;
    /**
     * Second FrameLayout besides container; nothing here relates the two.
     */
    public final FrameLayout overlay;

    /**
     * Two pairs share a type, leftIcon with rightIcon and container with overlay, so only argument
     * order tells them apart and a swap still compiles.
     */
    public CardListBinding(ConstraintLayout root, CardView card, AppCompatImageView leftIcon, AppCompatImageView rightIcon, RecyclerView list, AppCompatTextView captionText, FrameLayout container, FrameLayout overlay) {
        this.root = root;
        this.card = card;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.list = list;
        this.captionText = captionText;
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public View getView() {
        return this.root;
    }

}
