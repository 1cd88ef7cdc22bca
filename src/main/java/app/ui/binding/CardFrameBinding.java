package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

import tabs.TabsBinding;

/**
 * Holds a RelativeLayout root around a card, image, text and two frames. innerView is typed
 * TabsBinding, not View.
 */
public final class CardFrameBinding implements ViewSource {

    public final RelativeLayout rootLayout;

    public final CardView card;
    public final TabsBinding innerView;
    public final FrameLayout frame;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;
    public final FrameLayout bottomFrame;

    /**
     * frame and bottomFrame are both FrameLayout, so a swapped call compiles and binds the wrong
     * one.
     */
    public CardFrameBinding(
            RelativeLayout rootLayout,
            CardView card,
            TabsBinding innerView,
            FrameLayout frame,
            AppCompatImageView imageView,
            AppCompatTextView textView,
            FrameLayout bottomFrame) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.innerView = innerView;
        this.frame = frame;
        this.imageView = imageView;
        this.textView = textView;
        this.bottomFrame = bottomFrame;
    }

    @Override
    public View getView() {
        return rootLayout;
    }
}
