/*
 * Binds the card-shaped tip dialog. inflate looks up five required children by id, and the
 * constructor stores them with the CardView root that getView returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;
import androidx.viewbinding.ViewBindings;

public final class CardButtonBinding implements ViewSource {
    public final Button actionButton;
    public final LinearLayout buttonRow;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;
    public final TextView messageText;
    public final CardView root;

    public CardButtonBinding(CardView root, LinearLayout buttonRow, FrameLayout container, Button actionButton, AppCompatImageView iconImage, TextView messageText) {
        this.root = root;
        this.buttonRow = buttonRow;
        this.container = container;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.messageText = messageText;
    }

    @Override
    public View getView() {
        return this.root;
    }

    /**
     * Inflates live_wallpaper_tip_dialog; a missing child throws NullPointerException naming it.
     */
    public static CardButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_wallpaper_tip_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        // The order of these ids must match the casts at the return: 0 is the button row, 1 the
        // container, 2 the action button, 3 the icon and 4 the message.
        int[] ids = {R.id.buttonRow, R.id.container, R.id.actionButton, R.id.iconImage, R.id.messageText};
        View[] views = new View[ids.length];
        // Stops at the first id whose view is absent, so at most one missing view is reported and
        // views already found are dropped.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout holds another type, for example a
        // TextView where index 2 expects the Button.
        return new CardButtonBinding((CardView) root, (LinearLayout) views[0], (FrameLayout) views[1],
                (Button) views[2], (AppCompatImageView) views[3], (TextView) views[4]);
    }
}
