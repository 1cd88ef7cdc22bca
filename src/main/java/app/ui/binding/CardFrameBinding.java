/*
 * Binds the card_frame layout. inflate builds the layout detached, resolves eleven child ids in
 * order, wraps six of them in a TabsBinding, and passes the rest with the root to the constructor.
 * getView returns the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

import tabs.TabsBinding;

public final class CardFrameBinding implements ViewSource {

    public final RelativeLayout rootLayout;

    public final CardView card;
    /**
     * Not a view itself but a TabsBinding, which inflate builds from six of the looked-up views.
     */
    public final TabsBinding innerView;
    public final FrameLayout frame;
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;
    public final FrameLayout bottomFrame;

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

    /** The frame over the whole screen that shows the overlays. */
    public FrameLayout getXContainer() {
        return bottomFrame;
    }

    /** The card that holds the banner. */
    public CardView getAdLayout() {
        return card;
    }

    /**
     * Inflates card_frame without attaching it; a missing child throws NullPointerException
     * naming it.
     */
    public static CardFrameBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.card_frame, null, false);
        // A view's index in this array decides its use: index 0 is the card, indices 1 through 6
        // go to TabsBinding, and indices 7 to 10 fill frame, imageView, textView and bottomFrame.
        int[] ids = {R.id.adLayout, R.id.tabsLayout, R.id.diyFL, R.id.keyboardTV, R.id.searchTV,
                R.id.wallpaperTV, R.id.zalleRioTV, R.id.fragment_container, R.id.settingsIV,
                R.id.titleTV, R.id.xContainer};
        View[] views = new View[ids.length];
        // Lookups run in array order and the first absent id stops the loop, so a later missing
        // view is reported only once every earlier one exists.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Receives the views at indices 1 to 6 as plain View, plus the literal 0. Moving an id
        // within that range therefore changes which view TabsBinding gets, with no compile error.
        TabsBinding tabs = new TabsBinding(views[1], views[2], views[3], views[4], views[5], views[6], 0);
        // Casts the root and indices 0 and 7 to 10 to their field types. A changed view type in
        // the layout shows up here as a ClassCastException.
        return new CardFrameBinding((RelativeLayout) root, (CardView) views[0], tabs,
                (FrameLayout) views[7], (AppCompatImageView) views[8], (AppCompatTextView) views[9],
                (FrameLayout) views[10]);
    }
}
