package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.binding.base.ViewSource;

public final class CardButtonBinding implements ViewSource {
    public final Button actionButton;
    public final LinearLayout buttonRow;
    public final FrameLayout container;
    public final AppCompatImageView iconImage;
    public final TextView messageText;
    public final CardView root;

    /**
     * Root is a CardView. Arguments go root, buttonRow, container, actionButton, iconImage,
     * messageText, which differs from field order.
     */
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
}
